package ads.max.provider;

/**
 * Tag for a MAX app-open load. AppOpenRevenueListener reads the owner and scene from it when
 * revenue arrives.
 */
public final class InterstitialCallback implements AppOpenAdProvider.MaxAppOpenAdLoader.MaxAdTag {
    public final AppOpenAdProvider owner;
    public final String scene;

    public InterstitialCallback(AppOpenAdProvider adProviderPresenter, String scene) {
        this.owner = adProviderPresenter;
        this.scene = scene;
    }
}
