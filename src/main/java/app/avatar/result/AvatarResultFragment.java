/*
 * Shows the generated avatar images in a two-column grid and lets the user save them to the
 * picture folder from preferences, one by one through the grid's listener or all at once.
 * Arguments from newInstance fill urls, and savedUrls is padded with one null per URL so saveImage
 * can record each finished download at its index. saveAll opens a ResultSaveDialog, sets saving
 * and submits one SaveTask per URL to a thread pool; each task calls saveImage, whose download
 * callback updates the dialog's count and sets allSaved once every URL is done. showExitDialog
 * reads allSaved to choose between finishActivity and an ExitConfirmDialog. On a page that is not
 * history, a stored purchase is handed to billing when the view is created.
 */
package app.avatar.result;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

import app.ui.dialog.BaseDialogFragment;
import app.avatar.list.ResultAdapter;
import app.billing.InAppPropPurchaseController;
import lib.common.AsyncTaskRunner;
import app.save.task.ImageDownloadTask;
import app.storage.prefs.PrefStore;
import ai.request.PhotoUtils;
import result.dialog.ExitConfirmDialog;
import result.dialog.ResultSaveDialog;

public class AvatarResultFragment extends BaseDialogFragment<AiAvatarActivity> {
    /**
     * Image URLs from the arguments; the adapter is given this same list, so its order matches the
     * grid positions and the indices passed to saveImage.
     */
    public final List<String> urls = new ArrayList<>();
    /**
     * One entry per index of urls, holding the URL reported by a finished download or null until
     * then; it must be as long as urls before any download finishes, or set throws.
     */
    public final List<String> savedUrls = new ArrayList<>();
    public ResultSaveDialog saveDialog;
    /**
     * URLs finished while saving is true; allSaved is set when its size equals urls.size().
     */
    public final List<String> savedResults = new ArrayList<>();
    /**
     * While true, finished downloads feed the progress dialog instead of showing a toast.
     */
    public boolean saving = false;
    /**
     * Read by showExitDialog to skip the confirmation when every image has been saved.
     */
    public boolean allSaved = false;
    public boolean isHistory = false;
    public String resultPageOrHistory = "ResultPage";

    public ResultListener listener;

    /**
     * The cast requires urlList to be an ArrayList; any other List type throws ClassCastException
     * here.
     */
    public static AvatarResultFragment newInstance(List<String> urlList, boolean isHistory) {
        Bundle data = new Bundle();
        data.putStringArrayList("url_list", (ArrayList<String>) urlList);
        data.putBoolean("is_history", isHistory);

        AvatarResultFragment fragment = new AvatarResultFragment();
        fragment.setArguments(data);

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_avatar_result,
                container,
                false);
        Bundle arg = getArguments();
        if (arg != null) {
            urls.clear();
            // getStringArrayList gives null when the key is absent and addAll(null) throws, so the
            // arguments are expected to come from newInstance.
            urls.addAll(arg.getStringArrayList("url_list"));
            // One null placeholder per URL, so savedUrls.set(index, ...) has a slot; e.g. 4 URLs
            // give [null, null, null, null].
            for (int i = 0; i < urls.size(); i ++) {
                savedUrls.add(null);
            }

            isHistory = arg.getBoolean("is_history", false);
        }
        if (getActivity() != null) {
            // The status bar is made black for both modes; onDestroy restores a light colour only
            // for the history view.
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
        }

        if (isHistory) {
            resultPageOrHistory = "History";
        } else {
            resultPageOrHistory = "ResultPage";
        }

        AppCompatImageView icon = root.findViewById(R.id.iv_back);
        icon.setOnClickListener(new ExitClickListener(this));

        TextView newAvatar = root.findViewById(R.id.tv_bottom_btn);
        newAvatar.setOnClickListener(new NewAvatarClickListener(this));

        RecyclerView list = root.findViewById(R.id.rv_result);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        ResultAdapter adapter = new ResultAdapter();
        // The adapter reports item actions through this listener, which keeps a reference to this
        // page.
        adapter.listener = new ResultItemListener(this);
        adapter.avatarUrls = urls;
        adapter.notifyItemChanged(0, urls.size());
        list.setAdapter(adapter);

        ConstraintLayout saveAll = root.findViewById(R.id.save_all_constraints);
        saveAll.setOnClickListener(new SaveAllClickListener(this));

        // Only a fresh result page, not the history view, hands the stored purchase to billing;
        // loadPurchaseInfo is called once to test and again to use the value.
        if ( !isHistory
                && getContext() != null && PhotoUtils.loadPurchaseInfo() != null) {
            InAppPropPurchaseController controller = InAppPropPurchaseController.getInstance(getContext());
            Purchase purchase = PhotoUtils.loadPurchaseInfo();
            PurchaseCallback callback = new PurchaseCallback(this);
            // PurchaseCallback ignores the outcome, so nothing on this page changes when billing
            // reports back.
            controller.billingClient.handlePurchase(purchase, callback);
            // The stored purchase has been handed over, so its cached file is removed
            File purchaseDir = PhotoUtils.getDataDir(d.j.b.f.e.k.y.d_4, "avatar_purchase_info");
            File purchaseFile = new File(purchaseDir, "ai_avatar_current_purchase");
            if (d.e.a.a.c_2.a(purchaseFile) && purchaseFile.exists()) {
                purchaseFile.delete();
            }
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the black status bar from onCreateView, but only when this page was opened from
        // history.
        if (isHistory && getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F3F3F3"));
        }
    }

    public interface ResultListener {
        void onConfirm();

        void onDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() == null) {
            return;
        }
        // Focus in touch mode lets the root view receive key events, which ResultBackKeyListener
        // handles.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new ResultBackKeyListener(this));

        Context context = getContext();
        SharedPreferences.Editor editor = PrefStore.edit(context);
        // The flag is written only when PrefStore returns an editor.
        if (editor != null) {
            editor.putBoolean("enable_save_count", true);
            editor.apply();
        }
    }

    public final void showExitDialog() {
        // When every image is saved the page finishes at once; otherwise the user is asked first
        // through ExitConfirmDialog.
        if (allSaved) {
            finishActivity();
        } else {
            Bundle data = new Bundle();

            ExitConfirmDialog dialog = new ExitConfirmDialog();
            dialog.setArguments(data);
            dialog.showSafely(getActivity(), "ConfirmExitResultDialog");
            dialog.listener = new ResultExitListener(this);
        }
    }

    /**
     * The exit dialog's listener; its save-all and create-new buttons reach this page through it.
     */
    public static class ResultExitListener implements ExitConfirmDialog.ExitConfirmListener {
        public final AvatarResultFragment fragment;

        public ResultExitListener(AvatarResultFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final void saveAll(List<String> urls) {
        ExecutorService threadPool
                = Executors.newFixedThreadPool(urls.size());
        // Set before any task is submitted so each completion reports to the dialog instead of
        // toasting.
        saving = true;

        Bundle data = new Bundle();
        data.putInt("upload_total_count", urls.size());

        ResultSaveDialog dialog = new ResultSaveDialog();
        dialog.setArguments(data);
        // Assigned before the tasks are submitted, so each download callback can reach the dialog.
        saveDialog = dialog;
        dialog.showSafely(getActivity(), "ResultSaveDialog");
        saveDialog.listener = new SaveDialogListener(this);

        // Each SaveTask carries its index, which becomes the slot written in savedUrls.
        for (int idx = 0; idx < urls.size(); idx ++) {
            threadPool.submit(new SaveTask(this, urls, idx));
        }
    }

    /**
     * Downloads url into the save folder through ImageDownloadTask run by AsyncTaskRunner and
     * records the result at index in savedUrls. In save-all mode each completion is appended to
     * savedResults, its count is copied to the dialog and the dialog's handler is woken with
     * message 0; e.g. with 6 URLs the sixth completion sets allSaved. Outside save-all mode each
     * completion shows the all-saved toast.
     */
    public final void saveImage(String url, int index) {
        // Kept for the callback, which may run after the page is left.
        Context context = getContext();
        String savePath = PrefStore.getSavePicDirPath(context);

        File saveDir = new File(savePath);

        ImageDownloadTask task =
                new ImageDownloadTask(context, url, saveDir, true);
        task.callback = new ImageDownloadTask.DownloadCallback() {
            @Override
            public void onComplete(String downloadingUrl) {
                savedUrls.set(index, downloadingUrl);
                if (saving) {
                    savedResults.add(downloadingUrl);
                    ResultSaveDialog dialog = saveDialog;
                    if (dialog != null) {
                        dialog.savedCount = savedResults.size();
                        dialog.handler.sendEmptyMessage(0);
                    }
                    // Compared with the page's urls field, not a parameter, so the total is the
                    // whole grid.
                    if (savedResults.size() == urls.size()) {
                        allSaved = true;
                    }
                } else {
                    PhotoUtils.showToast(context,
                            context.getResources().getString(R.string.all_saved_successfully));
                }
            }

            @Override
            public void onStart() {
            }
        };
        AsyncTaskRunner.execute(task);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
