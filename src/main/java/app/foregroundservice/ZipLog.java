/*
 * Holds only a static Logger, created when the class loads.
 */
package app.foregroundservice;

import app.common.Logger;

public class ZipLog {
    public static final Logger LOG = new Logger("ZipUtils");
}
