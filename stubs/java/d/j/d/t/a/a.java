package d.j.d.t.a;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Firebase instance-id token source: {@link #a()} fetches the token.
 */
public interface a {
    Task<String> a();
}
