/*
 * Shows generated avatars in a full-screen dialog pager with save and share actions. The arguments
 * supply the image URL list, a list of saved file paths indexed the same way, the starting
 * position and the page the preview came from. PageChangeListener then keeps currentIndex,
 * currentPath and the counter title in step with the pager. Save downloads currentPath and
 * SaveResultHandler writes the file path back into savePaths; both share routes read savePaths at
 * currentIndex and only toast until that entry is filled. On the first resume, a PagerStarter is
 * posted to run after 100 ms.
 */
package app.avatar.result;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.bannerview.BannerViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ShareAppAdapter;
import app.avatar.list.ActivityStringHolder;
import app.ui.editbar.ShareTarget;
import app.ui.dialog.BaseDialogFragment;
import app.foregroundservice.ActivityNavigator;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public class ResultPreviewFragment extends BaseDialogFragment<AiAvatarActivity> {
    public BannerViewPager<String> bannerView;
    /**
     * Set from avatarUrls by PageChangeListener and read by SaveClickListener as the download
     * source.
     */
    public String currentPath;
    public List<String> avatarUrls = new ArrayList<>();
    /**
     * Indexed like avatarUrls; a null entry means that page has not been saved yet, which blocks
     * sharing it.
     */
    public List<String> savePaths = new ArrayList<>();
    /**
     * The order here is the order of the share grid, and ShareTargetListenerImpl maps a tapped
     * position back through this list.
     */
    public final List<ShareTarget> shareTargets = new ArrayList<>();
    /**
     * Starting page from the arguments, applied once through PagerStarter; currentIndex then
     * follows the page the user is on.
     */
    public int selectedIndex = 0;
    public int currentIndex = 0;
    /**
     * Limits the delayed jump to the first onResume; returning from a share app resumes the
     * fragment again, and the pager then stays where the user left it.
     */
    public boolean firstResume = true;
    /**
     * Sent as ResultPageOrHistory with save events; arguments without fragment_from replace this
     * default with null, since Bundle.getString returns null for a missing key.
     */
    public String fromPage = "ResultPage";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_avatar_result_preview, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getStringArrayList returns null for a missing key, and avatarUrls.size() is called
            // below, so callers must pass avatar_url_list; save_path_list needs one entry per URL
            // for the listeners' index lookups.
            avatarUrls = bundle.getStringArrayList("avatar_url_list");
            savePaths = bundle.getStringArrayList("save_path_list");
            selectedIndex = bundle.getInt("current_position", 0);
            fromPage = bundle.getString("fragment_from");
        }
        AppCompatImageView goBackBtn = rootView.findViewById(R.id.iv_back);
        goBackBtn.setOnClickListener(new BackClickListener(this));
        RelativeLayout saveBtnLayout = rootView.findViewById(R.id.rl_save);
        saveBtnLayout.setOnClickListener(new SaveClickListener(this));

        bannerView = rootView.findViewById(R.id.banner_preview);

        AppCompatTextView titleView = rootView.findViewById(com.luck.picture.lib.R.id.tv_title);
        // The initial counter uses currentIndex, still 0 here: with 4 URLs it shows 1 and 4 until
        // a page change rewrites it.
        titleView.setText(getResources().getString(R.string.uploading_count, currentIndex + 1, avatarUrls.size()));

        RelativeLayout shareBtn = rootView.findViewById(R.id.rl_share);
        shareBtn.setOnClickListener(new ShareButtonListener(this));

        setBannerStyle(bannerView);

        // Runs later from the view's message queue rather than inside onCreateView, after
        // setBannerStyle has configured the banner.
        bannerView.post(
                () -> {
                    bannerView.e(avatarUrls);
                }
        );
        bannerView.k = new PageChangeListener(this, titleView);


        // init share list
        shareTargets.add(ShareTarget.Instagram);
        shareTargets.add(ShareTarget.WhatsApp);
        shareTargets.add(ShareTarget.Facebook);
        shareTargets.add(ShareTarget.Other);
        RecyclerView rv_share_list = rootView.findViewById(R.id.rv_shape_list);
        // The span count equals the number of targets, so the four targets fill one row of the
        // grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rootView.getContext(), shareTargets.size());
        rv_share_list.setLayoutManager(gridLayoutManager);
        ShareAppAdapter shareAppAdapter = new ShareAppAdapter();
        shareAppAdapter.shareApps = shareTargets;
        shareAppAdapter.notifyDataSetChanged();
        rv_share_list.setAdapter(shareAppAdapter);
        shareAppAdapter.shareAppListener = new ShareTargetListenerImpl(this);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            // Move the pager to the selected page after a short delay.
            if (bannerView != null) {
                // A Handler built with no arguments uses the calling thread's looper, here the
                // main thread, so PagerStarter runs on the UI thread 100 ms later.
                Handler mHandlerThread = new Handler();
                mHandlerThread.postDelayed(new PagerStarter(this), 100L);
            }
        }
    }


    /**
     * Called from onCreateView before the posted task hands the URL list to the banner.
     */
    private void setBannerStyle(BannerViewPager banner) {
        banner.h.a().i = 8;
        d.s.a.f.c_2 config = banner.h.a();
        config.l = 0;
        banner.h.a().m.a_4 = 0;
        banner.j = new ActivityStringHolder(getActivity());
        banner.h.a().b = false;
        banner.h.a().c = false;
        banner.h.a().c = false;
        if (banner.b())
            banner.h.a().b = true;
        banner.a();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set the dialog to be full screen.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    /*
     * method for share the image to other applications.
     */
    public final void shareImage(String path) {
        // getActivity returns null once the fragment is detached, so this must run while the
        // fragment is attached.
        Activity activity = getActivity();
        //1、创建分享的Intent。
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        //2、设置分享的图片，其中Uri为图片的Uri。
        shareIntent.putExtra(Intent.EXTRA_STREAM, ActivityNavigator.getUriForFile(activity, new File(path)));
        // createChooser shows the system share sheet with the share_picture_to title every time,
        // instead of a remembered default app.
        activity.startActivity(Intent.createChooser(shareIntent, getString(R.string.share_picture_to)));
    }
}
