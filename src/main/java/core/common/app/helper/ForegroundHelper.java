package core.common.app.helper;

/**
 * Foreground helper of the start-up. Callers use only its log tag
 * (MainApplication's tag table).
 */
public class ForegroundHelper {
}
