package feedback.model.stream;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import app.common.Logger;
import app.util.ArgBuilder;
import feedback.model.FeedbackField;

/**
 * Sends one feedback to the feedback endpoint of the AI API host (POST api/feedback on the base
 * URL the app's settings give) as a plain JSON object: email, content, is_success, sub_title and
 * types (the keys of FeedbackFields, or the texts given). The callback hears a task id as the
 * message when sending starts, then whether the server took the feedback.
 */
public class FeedbackTask extends AsyncTask<Void, Void, Boolean> {
    private static final Logger LOG = Logger.forClass(FeedbackTask.class);

    public interface ResultCallback {
        void onMessage(String message);

        void onResult(boolean success);
    }

    public final String email;
    public final String content;
    public final boolean isSuccess;
    public final List types;
    public String subTitle;
    /** Files that go with the feedback; the plain form sends none. */
    public List traceItems;
    public ResultCallback callback;

    public FeedbackTask(Context context, String email, String content, boolean isSuccess, List types) {
        this.email = email;
        this.content = content;
        this.isSuccess = isSuccess;
        this.types = types;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onMessage(UUID.randomUUID().toString());
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            JSONArray typeKeys = new JSONArray();
            for (Object type : types) {
                typeKeys.put(type instanceof FeedbackField ? ((FeedbackField) type).key : String.valueOf(type));
            }
            JSONObject body = new JSONObject().put("email", email).put("content", content)
                    .put("is_success", isSuccess).put("sub_title", subTitle).put("types", typeKeys);
            URL url = new URL(ArgBuilder.buildApiUri("api/feedback").build().toString());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            LOG.error("Fail to send feedback", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
