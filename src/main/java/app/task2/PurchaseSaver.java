/*
 * Stores the current Purchase as JSON in one fixed slot under the "avatar_upload_info" data
 * directory, which UploadInfoSaver also uses. The folder and the file are both named
 * "ai_avatar_current_purchase". Because the id is constant, every run aims at the same path and
 * first clears the earlier folder through PhotoUtils.deleteDraft.
 */
package app.task2;

import com.android.billingclient.api.Purchase;

import ai.request.PhotoUtils;

import d.j.b.f.e.k.y;
import d.j.d.n.i_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class PurchaseSaver implements Runnable {

    public final Purchase purchase;

    public PurchaseSaver(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void run() {
        if (purchase == null) {
            return;
        }

        File rootDir = PhotoUtils.getDataDir(y.d_4, "avatar_upload_info");

        String purchaseId = "ai_avatar_current_purchase";
        File saveDirFile = new File(rootDir, purchaseId);
        // check if has saved before
        if (saveDirFile.exists() && PhotoUtils.deleteDraft(purchaseId)) {
            // removed, should create dir
            saveDirFile = new File(rootDir, purchaseId);
        }

        // When the fixed folder was not removed above, mkdirs returns false and the new purchase
        // is not written.
        boolean isCreateDirSuccess = saveDirFile.mkdirs();
        if (!isCreateDirSuccess) {
            return;
        }

        // The file name has no extension and equals the folder name.
        String fileName = purchaseId;
        final File saveFile = new File(saveDirFile, fileName);
        if (!saveFile.exists()) {
            try {
                if (saveFile.createNewFile()) {
                    BufferedWriter bufferedWriter = null;
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Only the purchase's a and b fields are kept, under the keys "zza" and
                        // "zzb".
                        jsonObject.put("zza", purchase.a);
                        jsonObject.put("zzb", purchase.b);
                        final FileOutputStream outputStream = new FileOutputStream(saveFile, false);
                        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                                outputStream,
                                StandardCharsets.UTF_8);
                        bufferedWriter = new BufferedWriter(outputStreamWriter);

                        bufferedWriter.write(jsonObject.toString());
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        // Failures while building or writing the JSON go to i_2.a().b, and the
                        // writer is closed in finally either way.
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
