/*
 * Pairs an AppOpenAdProvider with a scene so that app-open revenue can be reported under that
 * scene.
 */
package ads.max.provider;

public final class MaxAppOpenTag implements AppOpenAdProvider.MaxAppOpenAdLoader.MaxAdTag {
    public final AppOpenAdProvider owner;
    public final String scene;

    public MaxAppOpenTag(AppOpenAdProvider owner, String scene) {
        this.owner = owner;
        this.scene = scene;
    }
}
