package m.b.a;

import org.greenrobot.eventbus.EventBusException;

/**
 * Stand-in for the event bus exception under its shrunk name.
 */
public class e_2 extends EventBusException {
    public e_2(String message) {
        super(message);
    }
}
