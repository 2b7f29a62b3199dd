package app.upload;

public interface UploadListener {
    void onFailure(Object obj);

    void onSuccess();
}
