package license.model;

/**
 * A Pro licence for life, as a one-time purchase gives.
 */
public class LicenseInfo extends License {
    @Override
    public LicenseType getType() {
        return LicenseType.ProLifetime;
    }
}
