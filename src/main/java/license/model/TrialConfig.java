package license.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The item list the app offers, in order, with the index of the recommended item (-1 for none).
 * When enabled, price rows also show the price per period of trialType.
 */
public class TrialConfig {
    public final List<ProductEntry> items = new ArrayList<>();
    public int recommendedIndex = -1;
    public boolean enabled;
    public int trialType = 2;
}
