package d.j.d.a0;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase's continuation after the defaults are stored (obfuscated name): ends with no result. */
public class c_2 implements SuccessContinuation<d.j.d.a0.s.k_2, Void> {
    public static final c_2 a = new c_2();

    @Override
    public Task<Void> then(d.j.d.a0.s.k_2 container) {
        return Tasks.forResult(null);
    }
}
