package license.model;

/**
 * Where a licence came from, with the code it is stored under.
 */
public enum LicenseSource {
    NONE(0),
    THINK_STORE(1),
    PLAY_PRO_KEY(2),
    PLAY_PRO_IAB(3);

    public final int code;

    LicenseSource(int code) {
        this.code = code;
    }
}
