/*
 * Screen where the user picks selfies for avatar creation, runs detection on each picture and then
 * starts creation. Picked paths land in selectedPaths, either from selectPhoto or from
 * PhotoPickResultListener. Both paths disable the button and start FaceDetectThread, whose
 * per-image results come back through FaceDetectSuccessListener as handler messages 17 and 18. The
 * start button reads selectedPhotos, copies them into the host activity and then opens the upload
 * dialog, a reward video, an interstitial or the pro screen, depending on remote config, ad
 * readiness and license state.
 */
package app.avatar.result;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.ads.dialog.InterstitialAdHelper;
import app.analytics.EasyTracker;
import app.avatar.list.ImageResAdapter;
import app.avatar.list.PhotoAdapter;
import app.billing.LicenseChecker;
import app.config.RemoteConfig;
import app.common.Logger;
import app.model.SettingsParcel;
import app.storage.prefs.RemoteConfigs;
import app.ui.avatar.listener.AvatarPhotoSelectCallback;
import app.ui.avatar.listener.InterstitialAdClosedCallback;
import app.ui.dialog.BaseDialogFragment;
import app.util.BitmapUtils;
import result.dialog.AllWrongPhotoDialog;
import result.dialog.TakenPhotoDialog;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

/**
 * Shown as a dialog by AiAvatarActivity; it is its own click listener for the back icon and the
 * button container.
 */
public class AvatarPhotoFragment extends BaseDialogFragment<AiAvatarActivity> implements View.OnClickListener
{
    public static final Logger log = Logger.forClass(AvatarPhotoFragment.class);

    /**
     * Set in onAttach, so it is null before the fragment is first attached.
     */
    public Context context;
    /**
     * Placeholder limits that onCreateView overwrites with remote-config values; in this class
     * they only feed the title and upload texts.
     */
    public int maxPhotoCount = 6;
    public int minPhotoCount = 1;
    /**
     * Photos carrying detection flags; the start button reads them, and an empty list sends the
     * user to the capture dialog.
     */
    public final List<SettingsParcel> selectedPhotos = new ArrayList<>();
    /**
     * Paths waiting for detection; each new pick replaces them wholesale, and
     * FaceDetectSuccessListener compares indexes against this list's size to find the last one.
     */
    public final List<String> selectedPaths = new ArrayList<>();
    public RecyclerView photosRecycler;
    public NestedScrollView scrollView;
    public LinearLayout deletedNotice;
    public PhotoAdapter photoAdapter;
    public RelativeLayout photosContainer;
    public RelativeLayout btnContainer;
    public TextView uploadText;
    public ImageView proIcon;
    public AppCompatImageView nextIcon;
    /**
     * Snapshot of selectedPhotos.size(), taken on each start-button click.
     */
    public int selectedCount = 0;
    /**
     * Tally for the start check: minus one per photo with enabled or selected set, plus one for
     * each other photo; it is zeroed after each check.
     */
    public int invalidCount = 0;

    /**
     * Last parcel built by FaceDetectSuccessListener; each new image overwrites it.
     */
    public SettingsParcel detectedPhoto;
    /**
     * When set, this must be an AvatarPhotoSelectCallback, because the start button casts it;
     * while it is null the start button only updates its own views.
     */
    public PhotoSelectCallback callback;
    /**
     * Main-looper handler built in onCreateView; detection posts messages 17 and 18 through it, so
     * it must exist before any detection run starts.
     */
    public Handler handler;
    /**
     * Cleared whenever a new detection run starts.
     */
    public boolean selectable = true;
    /**
     * Replaced at the start of each FaceDetectThread run.
     */
    public d.j.f.b.b.c_2 faceDetector;

    @Override public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inflates the layout, reads the photo limits, starts with the pro icon, ad tip, deletion
     * notice and photo grid hidden, and fills the good and bad sample strips with six drawables
     * each.
     */
    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_selected_photo, container, false);

        proIcon = view.findViewById(R.id.iv_pro_icon);

        TextView adTipText = view.findViewById(R.id.tv_show_ad);
        // The same hidden view is handed to ResultPageHandler at the end of this method.
        adTipText.setVisibility(View.GONE);

        TextView photoContentText = view.findViewById(R.id.tv_photo_content);
        // The warning string is parsed as HTML so that its markup renders as styling.
        photoContentText.setText(Html.fromHtml(getResources().getString(R.string.tv_ai_avatar_warn_description)));

        maxPhotoCount = (int) RemoteConfigs.getMaxPhotoCount();
        // getLong returns a long, which is narrowed to int; the minimum falls back to 1 when
        // remote config has no value.
        minPhotoCount = (int) RemoteConfig.getInstance().getLong("app_MinPhotoCount", 1L);

        nextIcon = view.findViewById(R.id.iv_next_icon);

        TextView titleText = view.findViewById(R.id.tv_selected_title);
        // Both format strings receive the minimum first and the maximum second.
        titleText.setText(String.format(getResources().getString(R.string.tv_ai_avatar_select_photo), minPhotoCount, maxPhotoCount));
        uploadText = view.findViewById(R.id.tv_upload);
        uploadText.setText(String.format(getResources().getString(R.string.tv_ai_avatar_bottom_start), minPhotoCount, maxPhotoCount));
        // The start button makes this visible again once photos are present.
        proIcon.setVisibility(View.GONE);
        deletedNotice = view.findViewById(R.id.ll_photo_will_be_deleted);
        photosContainer = view.findViewById(R.id.rl_photos_container);
        deletedNotice.setVisibility(View.GONE);
        photosContainer.setVisibility(View.GONE);
        photosRecycler = view.findViewById(R.id.rv_photos);
        photoAdapter = new PhotoAdapter(getContext());
        // Selected photos are laid out three per row, scrolling vertically.
        GridLayoutManager manager3 = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        photosRecycler.setLayoutManager(manager3);
        photosRecycler.setAdapter(photoAdapter);
        photoAdapter.listener = new PhotoItemListener(this);
        scrollView = view.findViewById(R.id.sv_show_container);
        ImageView backIcon = view.findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        btnContainer = view.findViewById(R.id.rl_btn_container);
        btnContainer.setOnClickListener(this);
        RecyclerView recyclerView1 = view.findViewById(R.id.rv_good);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ImageResAdapter adapter1 = new ImageResAdapter();
        recyclerView1.setAdapter(adapter1);
        ArrayList<Integer> goodList = new ArrayList<>();
        goodList.add(R.drawable.img_avatar_good_1);
        goodList.add(R.drawable.img_avatar_good_2);
        goodList.add(R.drawable.img_avatar_good_3);
        goodList.add(R.drawable.img_avatar_good_4);
        goodList.add(R.drawable.img_avatar_good_5);
        goodList.add(R.drawable.img_avatar_good_6);
        adapter1.imageResIds = goodList;
        RecyclerView recyclerView2 = view.findViewById(R.id.rv_bad);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ImageResAdapter adapter2 = new ImageResAdapter();
        recyclerView2.setAdapter(adapter2);
        ArrayList<Integer> badList = new ArrayList<>();
        badList.add(R.drawable.img_avatar_bad_1);
        badList.add(R.drawable.img_avatar_bad_2);
        badList.add(R.drawable.img_avatar_bad_3);
        badList.add(R.drawable.img_avatar_bad_4);
        badList.add(R.drawable.img_avatar_bad_5);
        badList.add(R.drawable.img_avatar_bad_6);
        adapter2.imageResIds = badList;

        RelativeLayout toTopContainer = view.findViewById(R.id.rl_to_top_container);
        toTopContainer.setOnClickListener(new ScrollToTopListener(this));

        // Built on the main looper so that the background detection thread can hand its results to
        // the UI thread; it also receives the ad tip text.
        handler = new ResultPageHandler(this, Looper.getMainLooper(), adTipText);
        return view;
    }

    /**
     * Acts on the back icon and the button container; clicks with any other id do nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.iv_back)
        {
            // Dismisses first, then tracks the return with previous_page set to Style.
            dismiss();
            HashMap<String, Object> params = new HashMap<>();
            params.put("previous_page", "Style");
            EasyTracker.getInstance().trackEvent("CLK_BackToPreviousPage", params);
        } else if (id == R.id.rl_btn_container)
        {
            // The icon is reset to the add image on every click and switches to the next arrow
            // only when photos are present.
            nextIcon.setImageResource(R.drawable.ic_ai_avatar_add_black);
            selectedCount = selectedPhotos.size();
            // With no photos selected, the capture dialog opens instead of creation starting.
            if (selectedCount < 1)
            {
                showTakenPhotoDialog();
                EasyTracker.getInstance().trackEvent("CLK_UploadSelfies", null);
            } else
            {
                nextIcon.setImageResource(R.drawable.ic_avatar_next);
                uploadText.setText(R.string.avatar_start_create);
                proIcon.setVisibility(View.VISIBLE);

                // check whether all photo is wrong.
                for (SettingsParcel settings : selectedPhotos)
                {
                    if (settings.enabled || settings.selected)
                    {
                        invalidCount--;
                    } else
                    {
                        invalidCount++;
                    }
                }
                // Example with three photos: two have enabled or selected set and one has neither,
                // so the tally is -1-1+1 = -1, which is above -3, and creation proceeds; if all
                // three have a flag set, the tally is -3, which is not above -3, and
                // AllWrongPhotoDialog opens. This relies on invalidCount being 0 before the loop.
                if (invalidCount > -selectedPhotos.size())
                {
                    // Without a callback, only the reset and the tracking below happen.
                    if (callback != null)
                    {
                        List<SettingsParcel> photos = this.selectedPhotos;
                        // Throws ClassCastException if the callback is any other implementation.
                        AvatarPhotoSelectCallback selectCallback = (AvatarPhotoSelectCallback) callback;
                        // The activity's selection is replaced with the current photos, not merged
                        // into them.
                        selectCallback.activity.selectedMedia.clear();
                        selectCallback.activity.selectedMedia.addAll(photos);
                        RemoteConfig conf = RemoteConfig.getInstance();
                        // The free-trial flag defaults to true when it is unset.
                        if (conf.getBoolean(conf.resolveKey("app_AvatarSupportFreeTrial"), true))
                        {
                            // With free trial on, the order is: licensed users upload at once,
                            // then a ready reward video, then a ready interstitial with a close
                            // callback built from selectCallback, and finally a direct upload when
                            // no ad is ready.
                            if (LicenseChecker.getInstance(selectCallback.activity.getApplicationContext()).isLicensed())
                            {
                                AiAvatarActivity activity = selectCallback.activity;
                                activity.showUploadingDialog(activity.selectedMedia.size());
                            } else if (selectCallback.activity.currentActivity.isRewardReady())
                            {
                                selectCallback.activity.showRewardVideo();
                            } else if (InterstitialAdHelper.isAdReady())
                            {
                                InterstitialAdHelper.showAd(selectCallback.activity, "I_AiAvatarEnter", new InterstitialAdClosedCallback(selectCallback));
                            } else
                            {
                                AiAvatarActivity activity = selectCallback.activity;
                                activity.showUploadingDialog(activity.selectedMedia.size());
                            }
                        } else if (LicenseChecker.getInstance(selectCallback.activity.getApplicationContext()).isLicensed())
                        {
                            AiAvatarActivity activity = selectCallback.activity;
                            activity.showUploadingDialog(activity.selectedMedia.size());
                        } else
                        {
                            ProPromotionActivity.launch(selectCallback.activity, "ai_avatar");
                        }
                    }
                } else
                {
                    // all photo is wrong, show dialog.
                    AllWrongPhotoDialog allWrongPhotoDialog = new AllWrongPhotoDialog();
                    allWrongPhotoDialog.showSafely(getActivity(), "AiAvatarPhotoAllIsWrong");
                }
                // Zeroed so that the next click starts its tally fresh; the tracking below fires
                // whichever branch ran.
                invalidCount = 0;
                EasyTracker.getInstance().trackEvent("CLK_StartCreateAIAvatar", null);
            }
        }
    }

    /**
     * Opens the capture dialog with empty arguments and attaches AvatarTakenListener after
     * showSafely is called.
     */
    public final void showTakenPhotoDialog()
    {
        Bundle args = new Bundle();
        TakenPhotoDialog dialog = new TakenPhotoDialog();
        dialog.setArguments(args);
        dialog.showSafely(getActivity(), "TakenPhotoDialog");
        dialog.listener = new AvatarTakenListener(this);
    }

    /**
     * The capture dialog's listener; its gallery and camera buttons reach this screen through it.
     */
    public static class AvatarTakenListener implements TakenPhotoDialog.TakenPhotoListener
    {
        public final AvatarPhotoFragment fragment;

        public AvatarTakenListener(AvatarPhotoFragment fragment)
        {
            this.fragment = fragment;
        }
    }

    /**
     * Stretches the dialog window to full screen, anchored to the bottom; a missing dialog or
     * window leaves the default size.
     */
    @Override public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            Window window = dialog.getWindow();

            if (window == null)
            {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * Replaces any earlier paths with this single path, locks the button and selection, and starts
     * detection on a new thread.
     */
    public void selectPhoto(String path)
    {
        this.selectedPaths.clear();
        this.selectedPaths.add(path);
        btnContainer.setEnabled(false);
        selectable = false;
        new FaceDetectThread().start();

        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread; one second later the scroll view jumps to its bottom.
        new Handler().postDelayed(new Runnable()
        {
            @Override public void run()
            {
                scrollView.setFillViewport(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000L);
    }

    /**
     * Inner class, so it reads selectedPaths, handler and faceDetector of the fragment that
     * started it, and it runs off the main thread.
     */
    public class FaceDetectThread extends Thread
    {
        @Override public void run()
        {
            d.j.f.b.b.d_2 options = new d.j.f.b.b.d_2(2, 1, 2, 2, false, 0.1f, null);
            faceDetector = d.j.b.f.e.k.y.y(options);
            // Each readable image gets its own asynchronous task; its index is passed on so that
            // the last one can send message 18.
            for (int i = 0; i < selectedPaths.size(); i++)
            {
                String path = selectedPaths.get(i);
                // BitmapUtils is tried first, and a plain decodeFile is the fallback when it
                // returns null.
                Bitmap bitmap = BitmapUtils.loadBitmapFromFile(d.j.b.f.e.k.y.d_4, path);
                if (bitmap == null)
                {
                    bitmap = BitmapFactory.decodeFile(path);
                }
                // An unreadable file is skipped; when it is the last path, message 18 still
                // re-enables selection.
                if (bitmap == null)
                {
                    if (i == selectedPaths.size() - 1)
                    {
                        handler.sendEmptyMessage(18);
                    }
                    continue;
                }
                d.j.f.b.a.a image = d.j.f.b.a.a.a(bitmap, 0);
                // The bitmap, path and index travel with the listener because the result arrives
                // later.
                faceDetector.S1(image).addOnSuccessListener(new FaceDetectSuccessListener(this, bitmap, path, i));
            }
        }

        // Gives the detection callback access to the enclosing fragment.
        public AvatarPhotoFragment getFragment()
        {
            return AvatarPhotoFragment.this;
        }
    }

    /**
     * Empty type; the start button expects the AvatarPhotoSelectCallback implementation.
     */
    public interface PhotoSelectCallback
    {
    }
}
