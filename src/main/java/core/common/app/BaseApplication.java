package core.common.app;

import android.app.Application;
import android.text.TextUtils;

import java.util.Locale;

import app.context.LocaleUtil;
import app.storage.prefs.PrefStore;
import d.j.b.f.e.k.y;

/**
 * Base of the application: publishes it to the static helpers and takes the UI language the user
 * chose (pref "language", e.g. "de" or "zh_TW"; none follows the system).
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        y.d_4 = this;
        LocaleUtil.appContext = this;
        String language = PrefStore.getLanguage(this);
        if (!TextUtils.isEmpty(language)) {
            y.f = Locale.forLanguageTag(language.replace('_', '-'));
            y.b(this);
        }
    }
}
