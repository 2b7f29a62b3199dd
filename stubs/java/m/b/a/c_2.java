package m.b.a;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * Stand-in for the event bus under its shrunk name: hands on to the served greenrobot EventBus,
 * sharing its default instance with the code that calls EventBus.getDefault() directly.
 */
public final class c_2 {
    /** The default bus. */
    public static volatile c_2 a_4;

    private final EventBus bus;

    /**
     * A bus from the builder. The app builds one only to install it as the default, so it becomes
     * the served library's default too; fails with {@link e_2} when that default already exists.
     */
    public c_2(d_2 builder) {
        EventBusBuilder busBuilder = EventBus.builder().logNoSubscriberMessages(builder.b);
        if (builder.d != null) {
            for (SubscriberInfoIndex index : builder.d) {
                busBuilder.addIndex(index);
            }
        }
        try {
            bus = busBuilder.installDefaultEventBus();
        } catch (EventBusException e) {
            throw new e_2(e.getMessage());
        }
    }

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    /** The default bus. */
    public static c_2 b() {
        if (a_4 == null) {
            synchronized (c_2.class) {
                if (a_4 == null) {
                    a_4 = new c_2(EventBus.getDefault());
                }
            }
        }
        return a_4;
    }

    /** Posts an event. */
    public void f(Object event) {
        bus.post(event);
    }

    /** Registers a subscriber. */
    public void j(Object subscriber) {
        bus.register(subscriber);
    }

    /** Unregisters a subscriber. */
    public void l(Object subscriber) {
        bus.unregister(subscriber);
    }
}
