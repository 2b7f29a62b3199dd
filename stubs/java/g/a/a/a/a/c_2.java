package g.a.a.a.a;

import g.a.a.a.a.g.f_2;

/**
 * Stand-in for the GPU image renderer's set-filter task (obfuscated name).
 */
public class c_2 implements Runnable {
    public final e_2 renderer;
    public final f_2 filter;

    public c_2(e_2 renderer, f_2 filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
