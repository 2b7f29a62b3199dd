package k;

import java.io.IOException;

/**
 * Stand-in for okhttp's Callback under its obfuscated name: a = onFailure, b = onResponse.
 */
public interface f_2 {
    void a(e_2 call, IOException e);

    void b(e_2 call, d0 response) throws IOException;
}
