package d.j.d.x;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

/**
 * Stand-in for the Firebase Cloud Messaging token fetch: makes this device's token once and sets
 * it as the result of the given source.
 */
public final class o_2 implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource<String> source;

    public o_2(FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        synchronized (messaging) {
            if (messaging.token == null) {
                messaging.token = UUID.randomUUID().toString();
            }
            source.setResult(messaging.token);
        }
    }
}
