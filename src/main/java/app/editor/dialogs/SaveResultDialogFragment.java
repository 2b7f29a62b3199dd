/*
 * Shows a saved image in a full-screen dialog at the bottom of the window, with back, home, share
 * and remove-watermark controls, and a "create new" button in demo mode. newInstance packs the
 * file path, bar type and demo flag into arguments that onCreateView reads back before building
 * the preview and the controls. Clicks are delegated to small listener classes that each hold this
 * fragment, and back presses go to onKey, which reports to SaveResultListener. When pendingSave is
 * set and a license is present on return, onResume saves the shared bitmap from BitmapHolder in
 * the background.
 */
package app.editor.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.common.AsyncTaskRunner;
import app.common.Logger;
import app.analytics.EasyTracker;
import app.ui.dialog.BaseDialogFragment;
import app.util.ScreenUtils2;
import app.ui.adapter.ShareAppAdapter;
import app.ui.editbar.ShareTarget;
import app.billing.LicenseChecker;
import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import app.util.BitmapHolder;
import app.util.BitmapUtils;
import app.save.task.BitmapSaveTask;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class SaveResultDialogFragment extends BaseDialogFragment<EditBaseActivity> implements DialogInterface.OnKeyListener {
    public static final int DEFAULT_VALUE = 0;
    private static final Logger LOG = Logger.forClass(SaveResultDialogFragment.class);


    /**
     * Receives back-to-edit from onKey; onKey checks it for null, so the dialog works without one.
     */
    public SaveResultListener listener;
    public AppCompatImageView imageView;
    public RelativeLayout removeWatermarkLayout;
    public final List<ShareTarget> shapeList = new ArrayList<>();
    public int imageWidth;
    public int imageHeight;
    public String filePath;
    public EditBarType barType;

    public Bitmap bitmap;
    /**
     * Checked and cleared in onResume; while it is true, every resume with a license present
     * triggers one save.
     */
    public boolean pendingSave = false;
    public boolean tryUseDemo = false;

    public interface SaveResultListener {

        void onBackToEdit();

        void onGoHome();
    }


    /**
     * The argument keys here must match the ones onCreateView reads.
     */
    public static SaveResultDialogFragment newInstance(String filePath, EditBarType barType, boolean tryUseDemo) {
        SaveResultDialogFragment fragment = new SaveResultDialogFragment();
        Bundle args = new Bundle();
        args.putString("file_path", filePath);
        args.putSerializable("editBarType", barType);
        args.putBoolean("tryUseDemo", tryUseDemo);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_save_result, container, false);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            filePath = arguments.getString("file_path");
            barType = (EditBarType) arguments.getSerializable("editBarType");
            tryUseDemo = arguments.getBoolean("tryUseDemo");
        }

        //图片预览
        imageView = view.findViewById(R.id.iv_image);
        //去水印按钮
        removeWatermarkLayout = view.findViewById(R.id.ll_remove_watermark);
        removeWatermarkLayout.setOnClickListener(new RemoveLogoClickListener(this));

        RelativeLayout toastLayout = view.findViewById(R.id.rl_toast);
        Handler handler = new Handler();
        // The toast layout is hidden through FadeOutRunnable 4000 ms after the view is created.
        handler.postDelayed(new FadeOutRunnable(toastLayout), 4000);

        // Four share targets; their count also sets the grid span below, so they always sit in a
        // single row.
        shapeList.add(ShareTarget.Instagram);
        shapeList.add(ShareTarget.WhatsApp);
        shapeList.add(ShareTarget.Facebook);
        shapeList.add(ShareTarget.Other);


        // With an empty or null path there is no preview, image size or layout listener;
        // imageWidth and imageHeight stay 0.
        if (!TextUtils.isEmpty(filePath)) {
            final int[] size = BitmapUtils.getImageSize(filePath);
            imageWidth = size[0];
            imageHeight = size[1];
            Glide.with(d.j.b.f.e.k.y.d_4).load(filePath).transform(new RoundedCorners(ScreenUtils2.dpToPx(16f))).into(imageView);
            // PreviewLayoutListener runs after layout, once the preview has been measured.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));
        }

        final ImageView back = view.findViewById(R.id.iv_back);
        back.setOnClickListener(new BackClickListener(this));

        final ImageView home = view.findViewById(R.id.iv_home);
        home.setOnClickListener(new HomepageClickListener(this));
        // In demo mode the home button and its label are hidden.
        if (tryUseDemo) {
            home.setVisibility(View.GONE);
            view.findViewById(R.id.tv_home_label).setVisibility(View.GONE);
        }

        FrameLayout bottomBar = view.findViewById(R.id.fl_bottom_bar);

        RecyclerView shapeRecycler = view.findViewById(R.id.rv_shape_list);
        shapeRecycler.setLayoutManager(new GridLayoutManager(view.getContext(), shapeList.size()));
        ShareAppAdapter shapeAdapter = new ShareAppAdapter();
        shapeAdapter.shareApps = shapeList;
        shapeAdapter.notifyDataSetChanged();
        shapeRecycler.setAdapter(shapeAdapter);

        shapeAdapter.shareAppListener = new ShareClickListener(this);

        // 是否需要添加水印
        boolean showRemoveWatermark = !LicenseChecker.getInstance(getContext()).isLicensed() && RemoteConfigs.isNeedAddWatermark();
        if (showRemoveWatermark) {
            removeWatermarkLayout.setVisibility(View.VISIBLE);
        } else {
            removeWatermarkLayout.setVisibility(View.GONE);
        }

        // Same counter as the other result screen: the stored value is incremented and the value
        // read back is sent with the event.
        PrefStore.setUnProUserCount(getContext(), PrefStore.getUnProUserCount(getContext()) + 1);
        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("use count", PrefStore.getUnProUserCount(getContext()));
        tracker.trackEvent("ACT_UseFreeSaveCount", params);

        // The rating prompt is scheduled one second later, and only outside demo mode.
        if (!tryUseDemo) {
            new Handler().postDelayed(new ShowRateDialogTask(this), 1000);
        }

        TextView tryUseDemoButton = view.findViewById(R.id.tv_try_use_demo_btn);
        tryUseDemoButton.setText(R.string.tv_create_new);

        // Demo mode keeps the bottom bar but strips its background and hides the watermark control
        // and share row, overriding the visibility set above.
        if (tryUseDemo) {
            tryUseDemoButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.setBackground(null);
            removeWatermarkLayout.setVisibility(View.GONE);
            shapeRecycler.setVisibility(View.GONE);
        } else {
            tryUseDemoButton.setVisibility(View.GONE);
            if (null != getContext()) {
                bottomBar.setBackground(getContext().getDrawable(R.drawable.shape_bottom_tool_bar_radius));
            }
            bottomBar.setVisibility(View.VISIBLE);
            shapeRecycler.setVisibility(View.VISIBLE);
        }

        tryUseDemoButton.setOnClickListener(new CloseClickListener(this));

        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Back does not dismiss here; it only notifies the listener and logs the event,
                // and the release is consumed so the dialog does not act on it.
                if (listener != null) {
                    listener.onBackToEdit();
                }
                EasyTracker.getInstance().trackEvent("CLK_BackToEdit", null);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 付费后归来，保存图片
        if (pendingSave && LicenseChecker.getInstance(getContext()).isLicensed()) {
            // Cleared before the bitmap check, so a missing bitmap ends the pending save instead
            // of retrying on the next resume.
            pendingSave = false;

            String dirPath = PrefStore.getSavePicDirPath(getContext());
            File saveToDirectoryFile = new File(dirPath);

            // The bitmap is taken from the BitmapHolder singleton, not from filePath, and is kept
            // in the field for the completion callback.
            bitmap = BitmapHolder.getInstance().bitmap;
            if (bitmap == null) return;

            BitmapSaveTask saveImageTask = new BitmapSaveTask(getContext(), bitmap, saveToDirectoryFile, true);
            saveImageTask.callback = new BitmapSaveTask.BitmapSaveCallback() {
                @Override
                public void onStart() {
                    // Hides the watermark control when the save starts.
                    if (removeWatermarkLayout != null) {
                        removeWatermarkLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onComplete(String fileUri) {
                    // The preview is reloaded from the in-memory bitmap with the same 16 dp
                    // corners, and the toast names the target folder.
                    Glide.with(imageView.getContext()).load(bitmap).transform(new RoundedCorners(ScreenUtils2.dpToPx(16f))).into(imageView);
                    ToastUtils.s(getContext(), getString(R.string.picture_save_success) + saveToDirectoryFile);
                }
            };
            AsyncTaskRunner.execute(saveImageTask, new Void[0]);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {

            final Window window = dialog.getWindow();
            if (window == null) {
                return;
            }

            // 监听返回按钮
            dialog.setOnKeyListener(this);

            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full-size attributes with bottom gravity; setAttributes applies them to the window
            // in one call.
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
