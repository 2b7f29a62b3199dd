package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.HashMap;

import ai.request.AiApiUrls;
import app.analytics.EasyTracker;
import app.common.Logger;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Small static helpers the code shares: string building and logging, event parameters, API URLs,
 * intents, toasts, bundles and view inflation.
 */
public class ArgBuilder {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOfThree(String first, Object second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String appendThree(StringBuilder builder, Object first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Logs the text followed by the value at debug level. */
    public static void appendAndLog(CharSequence text, Object value, Logger logger) {
        logger.debug(new StringBuilder(text).append(value).toString());
    }

    /** The amount in the format, after what the builder already holds (e.g. a currency sign). */
    public static String appendFormatted(NumberFormat format, double amount, StringBuilder builder) {
        return builder.append(format.format(amount)).toString();
    }

    public static HashMap<String, Object> createMap(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void trackEventWithParam(String key, Object value, EasyTracker tracker, String eventId) {
        tracker.trackEvent(eventId, createMap(key, value));
    }

    /** Tracks the event with the edit bar type as its common parameter. */
    public static void trackWithBarType(EditBarType barType, EasyTracker tracker, String eventId) {
        tracker.trackEvent(eventId, EasyTracker.CommonParams.wrap(barType.name()));
    }

    /** The AI API's base URL with the path appended. */
    public static Uri.Builder buildApiUri(String path) {
        return Uri.parse(AiApiUrls.baseUrl()).buildUpon().appendEncodedPath(path);
    }

    public static Intent createIntent(String action, String type) {
        Intent intent = new Intent(action);
        intent.setType(type);
        return intent;
    }

    public static void showToast(Context context, int textRes, Context toastContext, int duration) {
        Toast.makeText(toastContext, context.getString(textRes), duration).show();
    }

    public static Bundle bundleOf(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }
}
