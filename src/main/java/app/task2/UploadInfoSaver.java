/*
 * Writes a TemplateGroup as JSON under "avatar_upload_info", in a folder and file named from its
 * title. run clears an earlier folder via PhotoUtils.deleteDraft, recreates it, and stores the
 * group's tags, items, title, cover and description under the keys used below. Failures end the
 * run without throwing.
 */
package app.task2;

import ai.request.PhotoUtils;
import app.model.TemplateGroup;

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

public class UploadInfoSaver implements Runnable {

    public final TemplateGroup uploadInfo;

    public UploadInfoSaver(TemplateGroup uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void run() {
        if (uploadInfo == null) {
            return;
        }

        File rootDir = PhotoUtils.getDataDir(y.d_4, "avatar_upload_info");

        // String.valueOf turns a null title into the text "null", so the folder is then named
        // "null".
        String uploadInfoId = String.valueOf(uploadInfo.title);
        File saveDirFile = new File(rootDir, uploadInfoId);
        // check if has saved before
        if (saveDirFile.exists() && PhotoUtils.deleteDraft(uploadInfoId)) {
            // removed, should create dir
            saveDirFile = new File(rootDir, uploadInfoId);
        }

        // mkdirs returns false when the folder already exists, so an earlier folder that was not
        // removed stops the write.
        boolean isCreateDirSuccess = saveDirFile.mkdirs();
        if (!isCreateDirSuccess) {
            return;
        }

        String fileName = String.format("upload_info_Id_%s.json", uploadInfoId);
        final File saveFile = new File(saveDirFile, fileName);
        if (!saveFile.exists()) {
            try {
                if (saveFile.createNewFile()) {
                    BufferedWriter bufferedWriter = null;
                    try {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jarray = new JSONArray();
                        // Tags become url_list and items become style_list, each kept in list
                        // order.
                        for (int i = 0; i < uploadInfo.tags.size(); i++) {
                            jarray.put(uploadInfo.tags.get(i));
                        }
                        JSONArray jarray2 = new JSONArray();
                        for (String style : uploadInfo.items) {
                            jarray2.put(style);
                        }
                        jsonObject.put("url_list", jarray);
                        jsonObject.put("style_list", jarray2);
                        // org.json drops a key whose value is null, so a null title, cover or
                        // description leaves "id", "gander" or "app_property_id" out of the file.
                        jsonObject.put("id", uploadInfo.title);
                        jsonObject.put("gander", uploadInfo.cover);
                        jsonObject.put("app_property_id", uploadInfo.description);

                        final FileOutputStream outputStream = new FileOutputStream(saveFile, false);
                        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                                outputStream,
                                StandardCharsets.UTF_8);
                        bufferedWriter = new BufferedWriter(outputStreamWriter);

                        bufferedWriter.write(jsonObject.toString());
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        // Errors while building or writing the JSON go to i_2.a().b, and the
                        // writer is still closed in finally.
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
