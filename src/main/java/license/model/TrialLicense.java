package license.model;

/**
 * The free licence; created tells whether a trial licence was ever created on it.
 */
public class TrialLicense extends License {
    public boolean created;

    @Override
    public LicenseType getType() {
        return LicenseType.Free;
    }
}
