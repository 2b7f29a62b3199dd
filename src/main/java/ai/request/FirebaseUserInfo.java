package ai.request;

import app.common.Logger;

/**
 * The user id Firebase Analytics gave this installation, once MainActivity has asked for it.
 */
public class FirebaseUserInfo {
    public static final Logger log = Logger.forClass(FirebaseUserInfo.class);
    public static volatile FirebaseUserInfo instance;

    public String userId;

    public static FirebaseUserInfo getInstance() {
        if (instance == null) {
            synchronized (FirebaseUserInfo.class) {
                if (instance == null) {
                    instance = new FirebaseUserInfo();
                }
            }
        }
        return instance;
    }
}
