/*
 * Screen that animates a face photo with a chosen template. onCreate reads the template from the
 * intent, loads the templates list from GuideViewModel and starts AnimateBitmapLoader on a
 * background thread. startFaceDetection runs rectangle detection on initialBitmap and reports to
 * AnimateListCallback. processBitmap starts the request timer and sends the image either as base64
 * or as a file path, ending in submitAnimateTask and the presenter. The presenter answers through
 * showResult or showError. Both log analytics and reset the timers, and a successful result opens
 * AnimateSaveResultFragment.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;

import app.common.Logger;
import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.config.RemoteConfig;
import app.developer.view.AnimateRequestPresenter;
import app.developer.view.AnimateResultView;
import app.editor.dialogs.AnimateSaveResultFragment;
import app.edit.callback.AnimateBitmapLoader;
import app.edit.callback.AnimateExitClickListener;
import app.edit.callback.AnimateListCallback;
import app.edit.callback.AnimateSelectClickListener;
import app.edit.callback.AnimateTextCallback;
import app.edit.callback.CropClickListener;
import app.edit.callback.EditAnimateTextListener;
import app.model.AnimateTemplate;
import app.model.ToolGuide;
import app.model.GuideViewModel;
import ai.app.lib.data.model.item.photo.AnimateRequest;
import app.request.animate.SavedImageAnimateRequest;
import app.request.animate.InlineAnimateRequest;
import app.task2.RectDetectTask;
import lib.common.core.ui.mvp.annotation.PresenterBinding;
import app.util.AppUsageUtils;

import ai.request.PhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.presenter.EditAnimatePresenter;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;
import welmero.photoeditor.photoai.main.ui.view.FaceDetectionView;

/**
 * Detects faces in the chosen image and submits it for animation with the selected template.
 * Success and failure arrive through showResult and showError.
 */
@PresenterBinding(EditAnimatePresenter.class)
public class EditAnimateActivity extends EditBaseActivity<AnimateRequestPresenter> implements AnimateResultView{

    public static final Logger LOG = Logger.forClass(EditAnimateActivity.class);

    public Bitmap faceBitmap;
    public GuideViewModel viewModel;

    public ImageView cropView;
    public FaceDetectionView faceDetectionView;

    public LottieAnimationView scanningAnimationView;
    public RelativeLayout featureLayout;
    public TextView actionText;
    public ImageView actionIcon;
    /**
     * Source image for face detection; when it is null, startFaceDetection only plays the scanning
     * animation.
     */
    public Bitmap initialBitmap;
    /**
     * Image reference that submitAnimateTask puts in the request; processBitmap sets it from
     * imageUrl on the file path.
     */
    public String requestImage;
    /**
     * Latest result path; onAnimateResult clears it after showing the result so that the screen
     * opens once.
     */
    public String resultImagePath;
    /**
     * Template from the launching intent; when it is null, submitAnimateTask and
     * updateActionButton do nothing.
     */
    public AnimateTemplate animationInfo;
    /**
     * Replaced in onCreate by the view model's templates and forwarded to the result fragment.
     */
    public List<AnimateTemplate> animationInfoList=new ArrayList<>();



    /**
     * Packs the image, demo flag, tool guide and template into extras. Of these, this class's
     * onCreate reads only "animation_info".
     */
    public static void start( Activity fromActivity,  String imageUri,
                             boolean isDemo,  ToolGuide toolGuide,  AnimateTemplate animationInfo) {
        Intent intent = new Intent(fromActivity, EditAnimateActivity.class);
        intent.putExtra("image_url", imageUri);
        intent.putExtra("image_is_demo", isDemo);
        intent.putExtra("function_content", toolGuide);
        intent.putExtra("animation_info", animationInfo);
        fromActivity.startActivity(intent);
    }


    /**
     * Stores the path so that onAnimateResult can reopen the result. It then closes the processing
     * fragment and reports elapsed time in milliseconds divided by 1000, counted from
     * requestStartTime set in processBitmap. Zeroing the timers after reading them stops a later
     * callback from reusing the old start time.
     */
    @Override
    public void showResult( String resultPath) {
        this.resultImagePath = resultPath;
        if (animateFragment != null) {
            dismissFragment("AnimateProcessingImagesFragment");
        }
        showResultFragment(resultPath);
        long currentTime = System.currentTimeMillis();
        usedTime = currentTime - requestStartTime;
        requestStartTime = 0;
        requestEndTime = 0;
        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("RequestTime", AppUsageUtils.formatDuration(usedTime / 1000));
        params.put("request_scene", "animate");
        tracker.trackEvent("ACT_AiProcessSuccess", params);
    }

    /**
     * Closes the processing fragment, shows the message as a toast and logs a failure event with
     * that message as the reason. The timers are then reset.
     */
    @Override
    public void showError( String error) {
        if (animateFragment != null) {
            dismissFragment("AnimateProcessingImagesFragment");
        }
        PhotoUtils.showToast(context, error);


        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Reason", error);
        params.put("ErrorCode", "");
        params.put("request_scene", EditBarType.Animate.name());
        tracker.trackEvent("ACT_AiProcessFail", params);
        requestStartTime = 0;
        requestEndTime = 0;
    }

    /**
     * Lazily created and scoped to this activity, so repeated calls and configuration changes get
     * the same GuideViewModel.
     */
    public final GuideViewModel getViewModel(){
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        }
        return viewModel;
    }

    /**
     * Builds the request from the template name. Licensed users never get a watermark, while
     * others follow the remote flag, which defaults to true. Type 1 selects InlineAnimateRequest
     * and any other value selects SavedImageAnimateRequest; processBitmap passes 2.
     */
    public final void submitAnimateTask( int type) {
        if (animationInfo == null){
            return;
        }
        String template=animationInfo.templateName;
        boolean shouldAddWatermark;
        if (LicenseChecker.getInstance(this).isLicensed()) {
            shouldAddWatermark = false;
        } else {
            RemoteConfig instance = RemoteConfig.getInstance();
            shouldAddWatermark = instance.getBoolean(instance.resolveKey("app_ShouldAnimateAddWatermark"), true);
        }
        AnimateRequest item;
        if (type == 1) {
            item = new InlineAnimateRequest(template, shouldAddWatermark,requestImage);
        } else {
            item = new SavedImageAnimateRequest(template, shouldAddWatermark,requestImage);
        }
        getPresenter().submitRequest(context, item);
    }

    /**
     * Blocks the feature button, hides the crop control and label, and starts the scanning
     * animation. If initialBitmap exists, it is shown with a cleared overlay and rectangle
     * detection runs synchronously on the calling thread.
     */
    public final void startFaceDetection() {
        featureLayout.setEnabled(false);
        if (cropView != null) {
            cropView.setVisibility(View.GONE);
            findViewById(R.id.anim_crop_label).setVisibility(View.GONE);
        }
        scanningAnimationView = null;
        scanningAnimationView = findViewById(R.id.lottie_scanning);
        scanningAnimationView.setAnimation(R.raw.scanning_lottie);
        scanningAnimationView.setVisibility(View.VISIBLE);
        scanningAnimationView.playAnimation();
        if (initialBitmap != null) {
            faceBitmap = initialBitmap;
            faceDetectionView.setBitmap(faceBitmap);
            // Reset the face overlay before detection runs
            faceDetectionView.rects.clear();
            // The flag makes the next draw scale the new bitmap to the view, and invalidate()
            // redraws it with an empty overlay.
            faceDetectionView.scaleDirty = true;
            faceDetectionView.invalidate();
            RectDetectTask rectDetectTask =new RectDetectTask(null,faceBitmap);
            rectDetectTask.run();
            // AnimateListCallback is attached to the task and receives this activity.
            rectDetectTask.callback = new AnimateListCallback(this);
        }
    }

    /**
     * Looping templates show the no-ad label with the pro icon. Others show the watch-ad label
     * with the next icon.
     */
    public final void updateActionButton(){
        if (animationInfo==null) return;
        if (animationInfo.looping){
            actionText.setText(R.string.tv_edit_progress_no_ad);
            actionIcon.setImageResource(R.drawable.ic_pro);
        }else {
            actionText.setText(R.string.tv_edit_progress_watch_ad);
            actionIcon.setImageResource(R.drawable.ic_frame_next);
        }
    }

    /**
     * Passes the result path, source image, demo flag and template list as fragment arguments.
     * putParcelableArrayList needs an ArrayList, so the raw cast requires animationInfoList to be
     * one at runtime.
     */
    public final void showResultFragment(String resultImagePath){
        String imageUri = this.imageUrl;
        boolean isDemo = isDemoRequest;
        List<AnimateTemplate> infoList = animationInfoList;
        Logger resultLogger = AnimateSaveResultFragment.LOG;
        Bundle bundle = new Bundle();
        bundle.putString("key_file_uri", resultImagePath);
        bundle.putString("key_image_uri", imageUri);
        bundle.putBoolean("image_is_demo", isDemo);
        bundle.putParcelableArrayList("key_info_list", (ArrayList) infoList);
        AnimateSaveResultFragment fragment = new AnimateSaveResultFragment();
        fragment.setArguments(bundle);
        fragment.listener = new SaveResultListener();
        // The "fragment_result" tag is what onAnimateResult checks to avoid opening a second
        // result screen.
        fragment.showSafely(this, "fragment_result");
    }

    /**
     * The result screen's listener; it leads back to this activity.
     */
    public class SaveResultListener implements AnimateSaveResultFragment.AnimateResultListener {
        public final EditAnimateActivity activity = EditAnimateActivity.this;
    }

    /**
     * The request timer starts here and is read in showResult. The image is sent either as base64
     * or through a file path.
     */
    public final void processBitmap( Bitmap bitmap) {
        startAnimateProcessing();
        requestStartTime = System.currentTimeMillis();
        if (useBase64Upload) {
            // The overload receives an AnimateTextCallback for this activity and handles the
            // base64 route.
            processBitmap(new AnimateTextCallback(this), bitmap);
        } else {
            // requestImage was just copied from imageUrl, so both emptiness checks below test the
            // same value.
            requestImage = imageUrl;
            // Reuse the saved image file when it exists and re-uploading it is turned off
            if (!TextUtils.isEmpty(requestImage) && !TextUtils.isEmpty(imageUrl) && new File(imageUrl).exists()) {
                RemoteConfig instance = RemoteConfig.getInstance();
                // When the remote flag "app_IsUploadSavedBitmapJpg" is false, the existing file is
                // used as the request image and no temporary copy is written. The flag defaults to
                // true.
                if (!instance.getBoolean(instance.resolveKey("app_IsUploadSavedBitmapJpg"), true)) {
                    submitAnimateTask(2);
                    return;
                }
            }
            // Otherwise the bitmap is written to a temporary file, and EditAnimateTextListener
            // continues from there.
            saveTempFile(bitmap, new EditAnimateTextListener(this));
        }
    }


    @Override
    public void stopAnimateProcess() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onAnimateResult(boolean button) {
        if (getSupportFragmentManager().findFragmentByTag("fragment_result") != null) return;
        if  (resultImagePath == null) return;
        if (button||LicenseChecker.getInstance(this).isLicensed()) {
            showResultFragment(resultImagePath);
            resultImagePath=null;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish() after the default back handling so the activity closes even if super did
        // not end it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animate);
        Intent intent=getIntent();
        if(intent!=null){
            animationInfo=intent.getParcelableExtra("animation_info");
        }
        actionText=findViewById(R.id.tv_btn_content);
        actionIcon=findViewById(R.id.iv_btn_icon);
        faceDetectionView=findViewById(R.id.vv_main);
        featureLayout=findViewById(R.id.rl_feature);
        cropView=findViewById(R.id.iv_crop);
        cropView.setVisibility(View.GONE);
        cropView.setOnClickListener(new CropClickListener(this));

        // Licensed users never see the action label.
        boolean licensed = LicenseChecker.getInstance(this).isLicensed();
        if (licensed){
            actionText.setVisibility(View.GONE);
        }
        animationInfoList=getViewModel().getAnimateTemplates();
        findViewById(R.id.iv_back).setOnClickListener(new AnimateExitClickListener(this));
        updateActionButton();
        // The feature button stays disabled until loading and detection re-enable it outside this
        // class.
        featureLayout.setEnabled(false);
        featureLayout.setOnClickListener(new AnimateSelectClickListener(this));

        // Loads the bitmap off the main thread. shutdown() lets the queued loader finish but
        // accepts no new work, so the thread ends once loading is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AnimateBitmapLoader(this));
        executor.shutdown();
    }

    @Override
    public void onDestroy() {
        // Stops a running scanning animation and drops its listeners before the activity is
        // destroyed.
        if (scanningAnimationView != null && scanningAnimationView.isAnimating()) {
            scanningAnimationView.cancelAnimation();
            scanningAnimationView.removeAllAnimatorListeners();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
