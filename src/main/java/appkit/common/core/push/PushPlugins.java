package appkit.common.core.push;

import android.content.Context;

import java.io.File;

/**
 * Where the push library keeps its files. Set once, under {@link #LOCK}, before the
 * PushController is made.
 */
public class PushPlugins {
    public static final Object LOCK = new Object();
    public static PushPlugins instance;

    public final Context context;

    public PushPlugins(Context context) {
        this.context = context.getApplicationContext();
    }

    public File getDataDir() {
        return context.getFilesDir();
    }

    /** State that must not be restored from a backup onto another device. */
    public File getStateDir() {
        return context.getNoBackupFilesDir();
    }
}
