package ads.max.provider;

/**
 * Tag for an AdMob app-open show, holding the owning provider and the scene.
 */
public final class AdmobAppOpenTag implements AppOpenAdProvider.AdmobAppOpenAdLoader.AdTag {
    public final AppOpenAdProvider owner;
    public final String scene;

    public AdmobAppOpenTag(AppOpenAdProvider owner, String scene) {
        this.owner = owner;
        this.scene = scene;
    }
}
