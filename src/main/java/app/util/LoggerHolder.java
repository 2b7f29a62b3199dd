/*
 * Only holds a shared Logger created for this class.
 */
package app.util;

import app.common.Logger;

public class LoggerHolder {
    public static final Logger logger = Logger.forClass(LoggerHolder.class);
}
