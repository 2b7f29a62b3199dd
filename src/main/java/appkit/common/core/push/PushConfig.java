package appkit.common.core.push;

import app.NamedPrefs;

/**
 * Settings of the push library: the messaging token is kept under "firebase_token".
 */
public class PushConfig {
    public static final NamedPrefs config = new NamedPrefs("push_config");
}
