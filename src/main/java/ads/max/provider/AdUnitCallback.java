package ads.max.provider;

/**
 * Tag for an AdMob app-open load, holding the owning provider and the ad unit id.
 */
public final class AdUnitCallback implements AppOpenAdProvider.AdmobAppOpenAdLoader.AdTag {
    public final AppOpenAdProvider owner;
    public final String adUnitId;

    public AdUnitCallback(AppOpenAdProvider providerPresenter, String adUnitId) {
        this.owner = providerPresenter;
        this.adUnitId = adUnitId;
    }
}
