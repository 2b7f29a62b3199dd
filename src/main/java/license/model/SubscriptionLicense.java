package license.model;

/**
 * A Pro subscription, as the store server confirms it: valid is the server's answer for the
 * purchase token.
 */
public class SubscriptionLicense extends PeriodLicense {
    public String purchaseToken;
    public boolean valid;
    public String productId;

    @Override
    public LicenseType getType() {
        return LicenseType.ProSubs;
    }
}
