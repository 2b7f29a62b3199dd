package license.model;

/**
 * Kind of licence, with the code it is stored under. Lifetime and subscription licences are Pro;
 * a trial licence is licensed as well while it is stored.
 */
public enum LicenseType {
    Unknown(-1),
    Free(0),
    ProLifetime(1),
    ProSubs(2),
    Trial(3);

    public final int code;

    LicenseType(int code) {
        this.code = code;
    }

    public static boolean isPro(LicenseType type) {
        return type == ProLifetime || type == ProSubs;
    }

    public static boolean isLicensedType(LicenseType type) {
        return isPro(type) || type == Trial;
    }
}
