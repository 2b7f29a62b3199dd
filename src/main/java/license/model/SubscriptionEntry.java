package license.model;

/**
 * A subscription of the item list: its period and, when it supports one, the free trial days.
 */
public class SubscriptionEntry extends ProductEntry {
    public IntroPrice intro;
    public boolean hasIntro;
    public int introInfo;
}
