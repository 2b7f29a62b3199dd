package license.model;

/**
 * A trial licence for a period (stored as type Trial).
 */
public class LifetimeLicense extends PeriodLicense {
    @Override
    public LicenseType getType() {
        return LicenseType.Trial;
    }
}
