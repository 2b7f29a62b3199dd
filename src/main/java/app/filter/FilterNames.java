/*
 * Shared list of twenty filter name keys. Arrays.asList makes it fixed-size, so add or remove
 * throws UnsupportedOperationException, while set replaces the entry for every reader.
 */
package app.filter;

import java.util.Arrays;
import java.util.List;

public final class FilterNames {
    public static final List<String> names = Arrays.asList(
            "original",
            "lookup",
            "gamma",
            "contrast",
            "posterize",
            "white_balance",
            "saturation",
            "sepia",
            "blend",
            "bilateral_blur",
            "vibrance",
            "bulge_distortion",
            "gaussian_blur",
            "pixelation",
            "zoom_blur",
            "toon",
            "sketch",
            "cga_colorspace",
            "fragment_shader",
            "shader");
}
