package license.model;

/**
 * The billing period of a product: a number of periods of one unit (1 day, 2 week, 3 month,
 * 4 year), or 5 for a one-time product that is paid once for life.
 */
public class IntroPrice {
    public final int type;
    public final int periods;

    public IntroPrice(int type, int periods) {
        this.type = type;
        this.periods = periods;
    }

    /** The period of a one-time product. */
    public static IntroPrice create() {
        return new IntroPrice(5, 1);
    }

    /** Reads a period such as "1w" or "12m" (units d, w, m, y); null when it is not one. */
    public static IntroPrice parse(String period) {
        if (period == null || period.length() < 2) {
            return null;
        }
        int type = "dwmy".indexOf(Character.toLowerCase(period.charAt(period.length() - 1))) + 1;
        try {
            return type == 0 ? null : new IntroPrice(type, Integer.parseInt(period.substring(0, period.length() - 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Length of the period in days, to compare prices of different periods. */
    public double getFactor() {
        double[] days = {1, 7, 30, 365};
        return type >= 1 && type <= 4 ? days[type - 1] * periods : 0;
    }
}
