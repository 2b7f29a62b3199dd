package d.j.d.a0;

import java.util.concurrent.Callable;

/** Stand-in for Firebase's set-settings task under its obfuscated name: stores the settings. */
public class a implements Callable<Void> {
    private final k_2 config;
    private final p_2 settings;

    public a(k_2 config, p_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
