package m.b.a;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.util.List;

/**
 * Stand-in for the event bus builder under its shrunk name (see {@link c_2}).
 */
public final class d_2 {
    /** Whether a post with no subscriber is logged. */
    public boolean b = true;
    /** The generated subscriber indexes. */
    public List<SubscriberInfoIndex> d;
}
