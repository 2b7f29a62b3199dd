package app.ads.director;

/**
 * Shared helper of the enums that the code keeps as plain ints: value n stands for the constant
 * with ordinal n - 1 (0 is no constant). Holds the ordinal, the constants of the progress dialog's
 * cancel type, the distribution channels (name and stored id) and the licence status codes.
 */
public class DialogStateMapper {

    private static final String[] CHANNEL_NAMES = {"GooglePlay", "Promotion"};
    private static final int[] CHANNEL_VALUES = {0, 1};
    private static final int[] STATUS_CODES = {1, 2};

    public static int ordinal(int value) {
        return value - 1;
    }

    /** The cancel types of the progress dialog, in declaration order. */
    public static int[] com$welvelix$common$ui$dialog$ProgressDialogFragment$CancelType$s$values() {
        return new int[]{1, 2, 3};
    }

    /** All channels, in declaration order. */
    public static int[] getChannelIds() {
        return new int[]{1, 2};
    }

    public static String getChannelName(int channel) {
        return CHANNEL_NAMES[ordinal(channel)];
    }

    /** The id a channel is stored under in the preferences. */
    public static int toChannelValue(int channel) {
        return CHANNEL_VALUES[ordinal(channel)];
    }

    /** The code a licence status is saved under. */
    public static int mapStatus(int status) {
        return STATUS_CODES[ordinal(status)];
    }
}
