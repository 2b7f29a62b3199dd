package d.h.a.i;

import com.elvishew.xlog.printer.AndroidPrinter;

/** Stand-in for xLog's console printer under its obfuscated name (com.elvishew.xlog AndroidPrinter). */
public class a extends AndroidPrinter implements b_2 {
}
