/*
 * The class only has a static initializer that calls Logger.forClass for itself when it loads.
 */
package app.util.init;

import app.common.Logger;

public class LoggerInit {
    static {
        Logger.forClass(LoggerInit.class);
    }
}
