/*
 * Writes one TimedEntry to disk as a small JSON file under the "avatar_draft" data directory, in a
 * folder named after the entry's title. run finds the folder, clears any earlier copy through
 * PhotoUtils.deleteDraft, recreates it, then builds the JSON and writes it as UTF-8. Failures end
 * the run quietly instead of throwing.
 */
package app.task2;

import ai.request.PhotoUtils;
import app.model.TimedEntry;

import d.j.b.f.e.k.y;
import d.j.d.n.i_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class AvatarDraftSaver implements Runnable {

    public final TimedEntry draft;

    public AvatarDraftSaver(TimedEntry draft) {
        this.draft = draft;
    }

    @Override
    public void run() {
        if (draft == null) {
            return;
        }

        File draftsRootDir = PhotoUtils.getDataDir(y.d_4, "avatar_draft");

        String draftId = draft.title;
        File saveDirFile = new File(draftsRootDir, draftId);
        // check if has save drafts before
        if (saveDirFile.exists() && PhotoUtils.deleteDraft(draftId)) {
            // removed, should create dir
            saveDirFile = new File(draftsRootDir, draftId);
        }

        // File.mkdirs returns false when the folder already exists, so if the earlier folder was
        // not removed above, the run stops here and nothing is written.
        boolean isCreateDirSuccess = saveDirFile.mkdirs();
        if (!isCreateDirSuccess) {
            return;
        }

        String fileName = String.format("draftId_%s.json", draftId);
        final File saveFile = new File(saveDirFile, fileName);
        // The file is written only when it is absent and createNewFile actually creates it;
        // otherwise the method ends without writing anything.
        if (!saveFile.exists()) {
            try {
                if (saveFile.createNewFile()) {
                    BufferedWriter bufferedWriter = null;
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The JSON holds images_id from title, time from timestamp, and images as
                        // an array of every tag string in list order.
                        jsonObject.put("images_id", draft.title);
                        jsonObject.put("time", draft.timestamp);
                        JSONArray jarray = new JSONArray();
                        for (String url : draft.tags) {
                            jarray.put(url);
                        }
                        jsonObject.put("images", jarray);
                        final FileOutputStream outputStream = new FileOutputStream(saveFile, false);
                        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                                outputStream,
                                StandardCharsets.UTF_8);
                        bufferedWriter = new BufferedWriter(outputStreamWriter);

                        bufferedWriter.write(jsonObject.toString());
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        // Errors while building or writing the JSON go to i_2.a().b rather than
                        // propagating, and the writer is still closed in finally.
                        i_2.a().b(e);
                    } finally {
                        if (bufferedWriter != null) {
                            try {
                                bufferedWriter.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
