package k;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stand-in for okhttp's RealCall under its obfuscated name: hands on to the served okhttp3.
 */
public final class a0 implements e_2 {
    public final Call call;

    a0(Call call) {
        this.call = call;
    }

    @Override
    public void enqueue(final f_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.a(a0.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.b(a0.this, new d0(response));
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
