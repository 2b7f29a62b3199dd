/*
 * Full-screen dialog where the user paints over an object to remove it. Brush and eraser strokes
 * go to a DrawView. The Remove action takes the draw view's current image and mask, crops them to
 * a common size and passes them to RemoveCallback.onRemove. The caller returns the outcome through
 * setResultBitmap, which shifts the bitmap history and clears undo. Apply or Save hands back
 * editBitmap when it differs from originalBitmap, and originalBitmap otherwise. The seek bar, the
 * tool buttons and the size label share editMode (1 for brush, otherwise eraser) and the separate
 * brush and eraser widths.
 */
package app.editor.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import app.common.Logger;
import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.editor.listener.RemoveCallback;
import app.model.GuideViewModel;
import app.storage.prefs.PrefStore;
import app.ui.dialog.BaseDialogFragment;
import app.ui.dialog2.ExitDialog;
import app.ui.dialog2.RemoveTutorialDialog;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;
import welmero.photoeditor.photoai.main.ui.view.DrawView;

/**
 * Serves as the click listener for every toolbar view and, once onStart installs it, as the key
 * listener for the dialog.
 */
public class RemoveFragment extends BaseDialogFragment<EditBaseActivity> implements View.OnClickListener, DialogInterface.OnKeyListener {

    public static final Logger LOG = Logger.forClass(RemoveFragment.class);

    public View backButton;
    public TextView brushText;
    public TextView eraserText;
    public Button applyButton;

    public TextView removeText;
    public TextView tipsText;
    public TextView saveText;

    public DrawView drawView;
    public Button undoButton;
    public Button redoButton;
    public TickSeekBar sizeSeekBar;
    public TextView sizeText;
    public ImageView modeSwitchView;

    public ImageView removeImage;
    public FrameLayout loadingLayout;

    @Nullable
    public AlphaAnimation fadeAnimation;

    public GuideViewModel presenter;

    public Context context;
    public Activity activity;

    /**
     * Base image shown in the draw view; each non-null result passed to setResultBitmap replaces
     * it.
     */
    public Bitmap originalBitmap;
    /**
     * prevResultBitmap holds the base image from before the latest result, and nextResultBitmap
     * holds the latest result; refreshDrawView passes both to the draw view.
     */
    public Bitmap prevResultBitmap;
    public Bitmap nextResultBitmap;
    /**
     * True while editBitmap is a different object from originalBitmap; it decides which of the two
     * Apply, Save and refreshDrawView use.
     */
    public boolean usesEditedBitmap;
    /**
     * Volatile, so a write on one thread is seen by reads on another.
     */
    public volatile Bitmap editBitmap;

    public EditBarType barType;

    /**
     * Widths are kept per tool, so switching tools restores each one's own width; both start at
     * 30.
     */
    public int brushSize = 30;
    public int eraserSize = 30;

    /**
     * 1 is brush; any other value is treated as eraser, and the eraser button sets 2.
     */
    public int editMode = 1;
    public boolean isBusy;

    public String imageUrl;
    public boolean isDemo;
    public boolean showSaveButton;

    public RemoveCallback removeCallback;

    public RelativeLayout adsContainer;

    public RemoveFragment() {
    }

    /**
     * Keys written here must match those read back in onCreate.
     */
    public static RemoveFragment newInstance(EditBarType modelItem, String imageUrl, boolean showSaveButton, boolean isDemo) {
        RemoveFragment fragment = new RemoveFragment();
        Bundle args = new Bundle();
        args.putSerializable("from_model_item", modelItem);
        args.putString("image_url", imageUrl);
        args.putBoolean("is_demo", isDemo);
        args.putBoolean("show_save_btn", showSaveButton);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Added to the draw view's tree observer in onCreateView and removed in onDestroyView.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutReadyListener(this);

    public final OnSeekChangeListener seekListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Progress is routed to whichever tool is active; e.g. 45 in eraser mode sets
            // eraserSize to 45 and the eraser stroke width to 45.
            int progress = sizeSeekBar.getProgress();
            if (editMode == 1) {
                brushSize = progress;
                drawView.setBrushStrokeWidth(brushSize);
            } else {
                eraserSize = progress;
                drawView.setEraserStrokeWidth(eraserSize);
            }
            updateSizeText();
        }

        @Override
        public void onStartTrackingTouch(TickSeekBar tickSeekBar) {
        }

        @Override
        public void onStopTrackingTouch(TickSeekBar tickSeekBar) {
        }
    };

    /**
     * Passes editBitmap to the callback first, then posts EditorSetupRunnable 100 ms later. The
     * no-argument Handler binds to the calling thread's Looper, so this must run on a thread that
     * has one.
     */
    public final void notifyReady() {
        if (removeCallback != null) {
            removeCallback.onBitmapLoaded(editBitmap);
        }
        new Handler().postDelayed(new EditorSetupRunnable(this), 100L);
    }

    /**
     * The active tool gets its "on" icon and the normal color; the other tool gets its "off" icon
     * and the apply color.
     */
    public final void updateToolIcons() {
        Drawable brushDrawable;
        int brushTextColor;
        Drawable eraserDrawable;
        int eraserTextColor;
        if (editMode == 1) {
            brushDrawable = ContextCompat.getDrawable(context, R.drawable.ic_graffiti_brush_on);
            brushTextColor = ContextCompat.getColor(context, R.color.toolbar_normal_color);
            eraserDrawable = ContextCompat.getDrawable(context, R.drawable.ic_graffiti_eraser_off);
            eraserTextColor = ContextCompat.getColor(context, R.color.toolbar_apply_color);
        } else {
            eraserDrawable = ContextCompat.getDrawable(context, R.drawable.ic_graffiti_eraser_on);
            eraserTextColor = ContextCompat.getColor(context, R.color.toolbar_normal_color);
            brushDrawable = ContextCompat.getDrawable(context, R.drawable.ic_graffiti_brush_off);
            brushTextColor = ContextCompat.getColor(context, R.color.toolbar_apply_color);
        }
        brushText.setCompoundDrawablesWithIntrinsicBounds(null, brushDrawable, null, null);
        brushText.setTextColor(brushTextColor);
        eraserText.setCompoundDrawablesWithIntrinsicBounds(null, eraserDrawable, null, null);
        eraserText.setTextColor(eraserTextColor);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_apply:
                EasyTracker.getInstance().trackEvent("CLK_ApplyToolRemove", EasyTracker.CommonParams.wrap(barType.name()));
                if (removeCallback != null) {
                    removeCallback.onApply(usesEditedBitmap ? editBitmap : originalBitmap);
                }
                // Dismissing while allowing state loss avoids an exception if the host has already
                // saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.iv_back:
                EasyTracker.getInstance().trackEvent("CLK_ExitRemove", EasyTracker.CommonParams.wrap(barType.name()));
                showExitDialog();
                break;
            case R.id.tv_brush:
                EasyTracker.getInstance().trackEvent("CLK_BrushToolRemove", EasyTracker.CommonParams.wrap(barType.name()));
                setBrushMode();
                break;
            case R.id.tv_eraser:
                EasyTracker.getInstance().trackEvent("CLK_EraserToolRemove", EasyTracker.CommonParams.wrap(barType.name()));
                // Eraser mode is entered only when the draw view can undo; otherwise the click is
                // logged and nothing else happens.
                if (!drawView.canUndo()) {
                    break;
                } else {
                    editMode = 2;
                    drawView.setEditType(DrawView.EditType.ERASER);
                    drawView.setEraserStrokeWidth(eraserSize);
                    sizeSeekBar.setProgress(eraserSize);
                    updateToolIcons();
                    break;
                }
            case R.id.tv_remove:
                removeObject();
                break;
            case R.id.tv_save:
                EasyTracker.getInstance().trackEvent("CLK_SaveRemove", EasyTracker.CommonParams.wrap(barType.name()));
                // Unlike Apply, Save hands the bitmap back without dismissing, leaving closing to
                // the callback.
                if (removeCallback != null) {
                    removeCallback.onApply(usesEditedBitmap ? editBitmap : originalBitmap);
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            barType = (EditBarType) args.getSerializable("from_model_item");
            imageUrl = args.getString("image_url", null);
            isDemo = args.getBoolean("is_demo", false);
            showSaveButton = args.getBoolean("show_save_btn", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_remove, container, false);

        backButton = view.findViewById(R.id.iv_back);
        brushText = view.findViewById(R.id.tv_brush);
        eraserText = view.findViewById(R.id.tv_eraser);
        applyButton = view.findViewById(R.id.iv_apply);
        removeText = view.findViewById(R.id.tv_remove);
        tipsText = view.findViewById(R.id.tv_tips);
        saveText = view.findViewById(R.id.tv_save);
        drawView = (DrawView) view.findViewById(R.id.draw_view);
        removeImage = (ImageView) view.findViewById(R.id.iv_remove_content);
        loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading_modal);
        modeSwitchView = (ImageView) view.findViewById(R.id.iv_mode_switch);
        sizeSeekBar = view.findViewById(R.id.seek_bar_progress);
        sizeText = view.findViewById(R.id.tv_size);
        undoButton = (Button) view.findViewById(R.id.btn_cut_undo);
        redoButton = (Button) view.findViewById(R.id.btn_cut_redo);
        // With a save button, the back icon becomes a close icon and Save replaces Apply.
        backButton.setBackgroundResource(showSaveButton ? R.drawable.ic_tools_bar_close : R.drawable.ic_vector_back);

        if (showSaveButton) {
            saveText.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.GONE);
        } else {
            saveText.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
        }
        ((ImageView) view.findViewById(R.id.iv_tutorial)).setOnClickListener(new EditClickListener(this));
        // The layout listener runs after the draw view is laid out.
        drawView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        adsContainer = view.findViewById(R.id.rl_ads_container);
        if (adsContainer != null) {
            adsContainer.setVisibility(View.GONE);
        }
        this.backButton.setOnClickListener(this);
        this.brushText.setOnClickListener(this);
        this.eraserText.setOnClickListener(this);
        this.applyButton.setOnClickListener(this);
        saveText.setOnClickListener(this);
        removeText.setOnClickListener(this);
        updateToolIcons();
        sizeSeekBar.setOnSeekChangeListener(seekListener);
        // Starts in brush mode, syncing the seek bar to brushSize before the size label is set.
        setBrushMode();
        updateSizeText();
        return view;
    }

    public final void refreshDrawView() {
        // Pushes all four bitmaps to the draw view; postInvalidate requests a redraw and may be
        // called from any thread.
        drawView.setCurrentEditBitmap(usesEditedBitmap ? editBitmap : originalBitmap);
        drawView.setOriginalBitmap(originalBitmap, false);
        drawView.setPrevResultBitmap(prevResultBitmap);
        drawView.setNextResultBitmap(nextResultBitmap);
        drawView.postInvalidate();
    }

    public void setResultBitmap(Bitmap bitmap) {
        // A null result is ignored, and the loading overlay keeps running.
        if (bitmap == null) {
            return;
        }
        hideLoading();
        // Shifts the history: with base A and result B, prev becomes A, and both original and next
        // become B.
        prevResultBitmap = originalBitmap;
        originalBitmap = bitmap;
        nextResultBitmap = bitmap;
        refreshDrawView();
        // Undo and redo history is cleared and the draw view's buttons are disabled, so no earlier
        // stroke can be undone or redone on the new base.
        drawView.undoStack.clear();
        drawView.redoStack.clear();
        drawView.redoButton.setEnabled(false);
        drawView.undoButton.setEnabled(false);
        drawView.invalidate();
        modeSwitchView.setVisibility(View.VISIBLE);
        // getView() is dereferenced, so this must be called while the fragment's view exists.
        getView().findViewById(R.id.tv_mode_switch).setVisibility(View.VISIBLE);
        modeSwitchView.setEnabled(true);
        applyButton.setEnabled(true);
        // Remove stays enabled and fully opaque only while the draw view can undo; otherwise it is
        // disabled at 0.6 alpha.
        removeText.setEnabled(drawView.canUndo());
        if (drawView.canUndo()) {
            removeText.setAlpha(1f);
        } else {
            removeText.setAlpha(0.6f);
        }
        undoButton.setEnabled(true);
    }

    /**
     * Confirming exit closes through the callback when the fragment shows a save button, and
     * otherwise dismisses this dialog. The save choice is turned off in the exit dialog.
     */
    public final void showExitDialog() {
        EditBarType barType2 = EditBarType.Remove;
        ExitDialog exitDialog = new ExitDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_save_photo", false);
        bundle.putSerializable("key_content", barType2);
        exitDialog.setArguments(bundle);
        exitDialog.exitListener = new ExitDialog.ExitEditCallback() {
            @Override
            public void onExit() {
                if (showSaveButton) {
                    if (removeCallback != null) {
                        removeCallback.onClose();
                    }
                } else {
                    RemoveFragment.this.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSave() {

            }
        };
        // activity must be a FragmentActivity, or this cast throws.
        exitDialog.showSafely((FragmentActivity) activity, "show_exit_edit_dialog");
    }

    public final void setBrushMode() {
        editMode = 1;
        drawView.setEditType(DrawView.EditType.BRUSH);
        drawView.setBrushStrokeWidth(brushSize);
        sizeSeekBar.setProgress(brushSize);
        updateToolIcons();
    }

    /**
     * Shows the active tool's width through the graffiti size string, e.g. brushSize 30 in brush
     * mode.
     */
    public final void updateSizeText() {
        if (editMode == 1) {
            sizeText.setText(String.format(getString(R.string.graffiti_brush_size), brushSize));
        } else {
            sizeText.setText(String.format(getString(R.string.graffiti_brush_size), eraserSize));
        }
    }

    /**
     * Ends the removal overlay: it hides the pulsing image, shows strokes again, sends message 16
     * to the draw view's invalidate handler and cancels the animation.
     */
    public void hideLoading() {
        removeImage.setVisibility(View.GONE);
        drawView.showStrokes = true;
        drawView.invalidateHandler.sendEmptyMessage(16);
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
            fadeAnimation = null;
        }
    }

    /**
     * Shows a pulsing overlay of the mask and sends the current image and the mask to the callback
     * after matching their sizes. It also hides the tip on the first removal and logs the event.
     */
    public final void removeObject() {
        removeImage.setVisibility(View.VISIBLE);
        Bitmap baseBitmap = drawView.getCurrentEditBitmap();
        Bitmap maskBitmap = drawView.getMaskBitmap();
        if (maskBitmap != null) {
            // The overlay is the mask tinted with one fixed color; SRC_IN keeps that color only
            // where the mask has pixels, at the mask's alpha.
            Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#CCFFB25B"), PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
            // Strokes are hidden while the overlay pulses; hideLoading restores them.
            drawView.showStrokes = false;
            drawView.invalidateHandler.sendEmptyMessage(16);
            // Fades between 0 and 0.9 alpha every 600 ms, reversing forever until hideLoading
            // cancels it.
            fadeAnimation = new AlphaAnimation(0.0f, 0.9f);
            fadeAnimation.setDuration(600L);
            fadeAnimation.setRepeatCount(-1);
            fadeAnimation.setRepeatMode(Animation.REVERSE);
            removeImage.setImageBitmap(resultBitmap);
            removeImage.startAnimation(fadeAnimation);
        }
        // Nothing is sent unless both bitmaps exist.
        if (!(baseBitmap == null || maskBitmap == null)) {
            int baseWidth = baseBitmap.getWidth();
            int baseHeight = baseBitmap.getHeight();
            int maskWidth = maskBitmap.getWidth();
            int maskHeight = maskBitmap.getHeight();
            if (!(baseWidth == maskWidth && baseHeight == maskHeight)) {
                int bitmapBaseWidth = baseBitmap.getWidth();
                int bitmapBaseHeight = baseBitmap.getHeight();
                int bitmapMaskWidth = maskBitmap.getWidth();
                int bitmapMaskHeight = maskBitmap.getHeight();
                Bitmap[] bitmaps = new Bitmap[]{baseBitmap, maskBitmap};

                if (bitmapBaseWidth != bitmapMaskWidth || bitmapBaseHeight != bitmapMaskHeight) {
                    try {
                        // Both are cropped from the top-left to the smaller width and height. Base
                        // 1080x1920 with mask 1000x2000 gives 1000x1920, cropping the mask for its
                        // height and the base for its width.
                        int cropWidth = Math.min(bitmapMaskWidth, bitmapBaseWidth);
                        int cropHeight = Math.min(bitmapMaskHeight, bitmapBaseHeight);
                        // Crop the mask and the edit bitmap wherever each exceeds the common size
                        if (bitmapMaskWidth > bitmapBaseWidth || bitmapMaskHeight > bitmapBaseHeight) {
                            Bitmap croppedBitmap = Bitmap.createBitmap(maskBitmap, 0, 0, cropWidth, cropHeight);
                            if (croppedBitmap != null) {
                                bitmaps[1] = croppedBitmap;
                            }
                        }
                        if (bitmapBaseWidth > bitmapMaskWidth || bitmapBaseHeight > bitmapMaskHeight) {
                            Bitmap croppedBitmap = Bitmap.createBitmap(baseBitmap, 0, 0, cropWidth, cropHeight);
                            if (croppedBitmap != null) {
                                bitmaps[0] = croppedBitmap;
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        // If a crop fails, the error is logged, and any bitmap not yet replaced is
                        // sent uncropped.
                        LOG.error("==> remove feature ==> crop bitmap error");
                        d.j.d.n.i_2.a().b(e);
                    }
                }
                baseBitmap = bitmaps[0];
                maskBitmap = bitmaps[1];
            }
            if (baseBitmap != null && maskBitmap != null && removeCallback != null) {
                removeCallback.onRemove(baseBitmap, maskBitmap);
            }
        }
        // Preferences are opened in private mode; if none are returned, the removal counts as the
        // first.
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", 0);
        boolean ret = true;
        if (sharedPreferences != null) {
            ret = !sharedPreferences.getBoolean("key_is_apply_remove_feature", false);
        }
        // Only on the first removal are the tip hidden and the flag stored, so later removals skip
        // this.
        if (ret) {
            tipsText.setVisibility(View.GONE);
            SharedPreferences.Editor mEditor = PrefStore.edit(context);
            if (mEditor != null) {
                mEditor.putBoolean("key_is_apply_remove_feature", true);
                mEditor.apply();
            }
        }
        EasyTracker.getInstance().trackEvent("CLK_RemoveToolRemove", EasyTracker.CommonParams.wrap(barType.name()));
    }

    @Override
    public void onDestroyView() {
        // The layout listener is removed, and the draw view's canvas bitmap is recycled unless
        // already recycled, freeing its pixel memory; the draw view cannot draw that bitmap
        // afterwards.
        if (drawView != null) {
            drawView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (!(drawView == null || drawView.canvasBitmap == null || drawView.canvasBitmap.isRecycled())) {
            drawView.canvasBitmap.recycle();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the release of the back key (code 4, action 1 is ACTION_UP) is consumed, opening
        // the exit dialog. Every other key event, including the back key going down, returns
        // false.
        if (keyCode != 4 || event.getAction() != 1) {
            return false;
        }
        showExitDialog();
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for preference access and resource lookups.
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Stored as the host for the exit dialog.
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tutorial appears on first use only, because the first-use flag is cleared right
        // after it is shown.
        if (PrefStore.getKeyIsFirstUseRemove(getContext())) {
            showTutorial(true);
            Context context2 = getContext();
            SharedPreferences.Editor mEditor = PrefStore.edit(context2);
            if (mEditor != null) {
                mEditor.putBoolean("key_is_first_use_remove", false);
                mEditor.apply();
            }
        }
        // For a licensed user, the ads container is hidden again.
        if (LicenseChecker.getInstance(context).isLicensed() &&
                adsContainer != null) {
            adsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * isNeedWait travels to the tutorial dialog as its is_need_wait argument.
     */
    public final void showTutorial(boolean isNeedWait) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_need_wait", isNeedWait);
        RemoveTutorialDialog messageDialog = new RemoveTutorialDialog();
        messageDialog.setArguments(bundle);
        messageDialog.showSafely(getActivity(), "REMOVE_TUTORIAL_DIALOG");
    }

    /**
     * Comparison is by identity: passing originalBitmap itself makes Apply and Save use
     * originalBitmap. The draw view is updated only if it already exists.
     */
    public void setEditBitmap(Bitmap bitmap) {
        this.editBitmap = bitmap;
        if (drawView != null) drawView.setCurrentEditBitmap(editBitmap);
        usesEditedBitmap = editBitmap != originalBitmap;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog fills the screen in both directions (-1 is MATCH_PARENT) and is anchored to
        // the bottom.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = -1;
                params.height = -1;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
        }
    }

    // Message 1101 switches the draw view back to brush mode
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread constructing the fragment, so
        // message 1101 is handled on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1101) {
                drawView.invalidate();
                editMode = 1;
                setBrushMode();
                drawView.invalidate();
            }
        }
    };
}
