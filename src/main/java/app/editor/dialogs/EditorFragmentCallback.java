package app.editor.dialogs;

import app.save.task.VideoDownloadTask;

/**
 * Shows a result video's download on its fragment: the progress bar while it runs, then the saved
 * path and the toast, which FadeInTask fades out.
 */
public final class EditorFragmentCallback implements VideoDownloadTask.Callback {
    public final AnimateSaveResultFragment fragment;

    public EditorFragmentCallback(AnimateSaveResultFragment fragment) {
        this.fragment = fragment;
    }
}
