package appkit.common.core.push;

import android.content.Context;

import app.common.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Handles pushes for PushFirebaseMessagingService: its {@link #stateStore} remembers the pushes
 * already handled, so that a push delivered twice is broadcast once.
 */
public class PushController {
    public static final Logger logger = new Logger("PushController");
    public static PushController instance;

    public final Context context;
    public final StateStore stateStore;

    public PushController(Context context, StateStore stateStore) {
        this.context = context.getApplicationContext();
        this.stateStore = stateStore;
    }

    /**
     * @param dataDir the controller's folder, which nothing here writes to
     * @param stateFile where the handled pushes are recorded
     */
    public static PushController create(Context context, File dataDir, File stateFile) {
        return new PushController(context, new StateStore(stateFile));
    }

    public void onNewPush() {
        logger.debug("onNewPush");
    }

    /**
     * The ids of the handled pushes with their send times, in one properties file.
     */
    public static class StateStore {
        public final File file;

        public StateStore(File file) {
            this.file = file;
        }

        /** Records the push and returns true, or returns false when its id is already there. */
        public synchronized boolean recordIfNew(String pushId, String sendTime) {
            Properties state = new Properties();
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    state.load(in);
                } catch (IOException e) {
                    logger.error("Failed to read " + file, e);
                }
            }
            if (state.containsKey(pushId)) {
                return false;
            }
            state.setProperty(pushId, sendTime);
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                state.store(out, null);
            } catch (IOException e) {
                logger.error("Failed to write " + file, e);
            }
            return true;
        }
    }
}
