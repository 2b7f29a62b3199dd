package d.f.a;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the image loader's entry class under its shrunk name: hands on to the served Glide.
 */
public final class b_2 {
    private final Glide glide;
    /** Finds the request manager for a screen. */
    public final a i;

    private b_2(Glide glide) {
        this.glide = glide;
        this.i = new a(glide);
    }

    /** The loader of the application. */
    public static b_2 b(Context context) {
        return new b_2(Glide.get(context));
    }

    /** Requests tied to the context. */
    public static i_2 e(Context context) {
        return new i_2(Glide.with(context));
    }

    /** Requests tied to the view. */
    public static i_2 f(View view) {
        return new i_2(Glide.with(view));
    }

    /** Stand-in for the request-manager finder. */
    public static final class a {
        private final Glide glide;

        a(Glide glide) {
            this.glide = glide;
        }

        public i_2 g(FragmentActivity activity) {
            return new i_2(glide.getRequestManagerRetriever().get(activity));
        }
    }
}
