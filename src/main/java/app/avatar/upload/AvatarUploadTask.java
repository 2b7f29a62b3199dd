/*
 * Uploads one file from a shared list to object storage as a Runnable, so it can run off the main
 * thread. run() reads the entry at index, builds an object key from dataFolder, a random UUID and
 * the local extension, and sends a put request with temporary STS credentials from config.
 * AvatarUploadCallback then reports the outcome to the presenter.
 */
package app.avatar.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.util.List;
import java.util.UUID;

import app.model.MediaInfo;
import app.model.SettingsParcel;

import welmero.photoeditor.photoai.main.ui.avatar.persenter.EditAiAvatarPresenter;

public final class AvatarUploadTask implements Runnable {

    public final EditAiAvatarPresenter presenter;
    public final List files;
    public final int index;
    public final MediaInfo config;
    public final Context context;

    @Override
    public final void run() {
        // The entry's text holds the local file path. It is trimmed only to get the name; the
        // untrimmed path is what gets uploaded.
        SettingsParcel item = (SettingsParcel) this.files.get(this.index);
        // Keep only the extension of the local file for the remote object name
        String name = new File(item.text.trim()).getName();
        if (name != null && name.length() > 0) {
            int lastIndexOf = name.lastIndexOf('.');
            // The extension is kept only when a dot exists and is not the last character:
            // "photo.jpg" gives "jpg", while "photo" or "photo." keep the whole name.
            if (lastIndexOf > -1 && lastIndexOf < name.length() - 1) {
                lastIndexOf++;
                name = name.substring(lastIndexOf);
            }
        }
        // A random UUID keeps remote names distinct even when two local files share a name. For
        // example, "/x/b.jpg" under data folder "d" gives "d/<uuid>.jpg".
        String fileName = UUID.randomUUID().toString() + "." + name;
        String objectKey = this.config.dataFolder + "/" + fileName;
        EditAiAvatarPresenter.LOG.debug("filePath: " + objectKey);
        PutObjectRequest request = new PutObjectRequest(this.config.bucketName, objectKey, item.text);
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                this.config.accessKeyId,
                this.config.accessKeySecret,
                this.config.securityToken
        );
        // waitUntilFinished blocks this thread until the upload finishes, so run() does not return
        // while the request is still in flight. A new client is built for each file.
        new OSSClient(this.context, this.config.endpoint, provider)
                .asyncPutObject(request, new AvatarUploadCallback(this.presenter, this.config, objectKey, this.files))
                .waitUntilFinished();
    }

    public AvatarUploadTask(EditAiAvatarPresenter presenter, List files, int index, MediaInfo config, Context context) {
        this.presenter = presenter;
        this.files = files;
        this.index = index;
        this.config = config;
        this.context = context;
    }
}
