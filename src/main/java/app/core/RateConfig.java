package app.core;

import androidx.core.util.Pair;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * The tags the rate dialog offers at each level: LowRate (1 and 2 stars), MediumRate (3) and
 * HighRate (4 and 5). A tag is its key and the string shown; the "Others" tag opens the free text.
 */
public class RateConfig {
    public static final Map<String, RateLevelConfig> rateLevels = new HashMap<>();

    static {
        rateLevels.put("LowRate", new RateLevelConfig(Arrays.asList(
                new Pair<>("BadResultQuality", R.string.bad_result_quality),
                new Pair<>("NotEasyUse", R.string.not_easy_use),
                new Pair<>("NotEnoughMaterials", R.string.not_enough_materials),
                new Pair<>("Others", R.string.others))));
        rateLevels.put("MediumRate", new RateLevelConfig(Arrays.asList(
                new Pair<>("BasicEasyUse", R.string.basic_easy_use),
                new Pair<>("BasicEnoughMaterials", R.string.basic_enough_materials),
                new Pair<>("Others", R.string.others))));
        rateLevels.put("HighRate", new RateLevelConfig(Arrays.asList(
                new Pair<>("VeryEasyUse", R.string.very_easy_use),
                new Pair<>("RichMaterials", R.string.rich_materials),
                new Pair<>("Others", R.string.others))));
    }

    /** The tags of one level. */
    public static class RateLevelConfig {
        public final List<Pair<String, Integer>> options;

        public RateLevelConfig(List<Pair<String, Integer>> options) {
            this.options = options;
        }
    }
}
