package photo.enhancer.ai.avatar.removal.cutout.retouch;

/**
 * Ids of the data binding variables, as the data binding processor (not run by this build) would
 * make them; RateDialogBinding2.setVariable takes 1 and 2.
 */
public class BR {
    public static final int _all = 0;
    public static final int satisfied = 1;
    public static final int rating = 2;
}
