package license.model;

/**
 * A licence: its source, its status (1 or 2, see LicenseManager2) and its type, which each kind
 * gives.
 */
public abstract class License {
    public LicenseSource source;
    public int status;

    public abstract LicenseType getType();

    public boolean isPro() {
        return LicenseType.isPro(getType());
    }
}
