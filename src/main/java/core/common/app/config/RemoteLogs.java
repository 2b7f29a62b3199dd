package core.common.app.config;

import app.common.Logger;

/** Logger of the remote-config and install-source start-up. */
public class RemoteLogs {
    public static final Logger logger = Logger.forClass(RemoteLogs.class);
}
