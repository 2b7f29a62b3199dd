package app.filter.data;

/**
 * The range of one setting of a filter and the value it is applied with.
 */
public class FilterAdjustInfo {
    public final String type;
    public final float minimum;
    public final float maximum;
    public final float best;

    public FilterAdjustInfo(String type, float minimum, float maximum, float best) {
        this.type = type;
        this.minimum = minimum;
        this.maximum = maximum;
        this.best = best;
    }
}
