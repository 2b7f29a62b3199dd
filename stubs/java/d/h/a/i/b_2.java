package d.h.a.i;

import com.elvishew.xlog.printer.Printer;

/** Stand-in for xLog's printer type under its obfuscated name (com.elvishew.xlog.printer.Printer). */
public interface b_2 extends Printer {
}
