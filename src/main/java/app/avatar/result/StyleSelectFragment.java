/*
 * Shows a full-screen dialog where the user picks avatar styles, by tapping grid items or by a
 * random pick, and hands the chosen ids to the host activity. onCreateView builds a fixed
 * catalogue, filters it by the gender passed in arguments, caps the pick count from remote config,
 * and wires the adapter and buttons. onClick goes back, confirms or randomizes, and works on
 * allStyles and selectedStyles. Confirming copies the ids into the activity and opens the photo
 * picker; onResume arms the back key.
 */
package app.avatar.result;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import ai.request.PhotoUtils;
import app.model.GuideViewModel;
import app.model.StyleItem;
import app.avatar.list.StyleAdapter;
import app.ui.avatar.listener.AvatarStyleSelectCallback;
import app.ui.avatar.listener.AvatarPhotoSelectCallback;
import app.common.Logger;
import app.analytics.EasyTracker;
import app.config.RemoteConfig;
import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public class StyleSelectFragment extends BaseDialogFragment<AiAvatarActivity> implements View.OnClickListener {
    public GuideViewModel viewModel;
    public StyleAdapter adapter;
    /**
     * Styles shown for the chosen gender, in catalogue order; after each random pick the adapter's
     * items are refilled from this list.
     */
    public final List<StyleItem> allStyles = new ArrayList<>();
    /**
     * Styles currently picked, in pick order; confirm accepts it only when its size is between 1
     * and maxSelectCount.
     */
    public final List<StyleItem> selectedStyles = new ArrayList<>();
    /**
     * Read only by the random pick, which selects min(this, maxSelectCount, style count) items.
     */
    public int minSelectCount = 10;
    /**
     * Replaced in onCreateView by min(style count, remote config value), so this default holds
     * only until the view is built.
     */
    public int maxSelectCount = 10;
    public TextView tipText;
    public int gender = 0;
    /**
     * When null, tapping confirm does nothing at all, not even the limit toast.
     */
    public StyleSelectCallback listener;
    public RelativeLayout confirmContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_selected_style, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 0 keeps every style; otherwise only entries whose second StyleItem argument equals
            // this value are kept, 1 on male entries and 2 on female ones.
            gender = bundle.getInt("selected_gender", 0);
        }
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        }
        // Fixed catalogue of 13 entries tagged 2 and 11 tagged 1, so gender 0 yields 24 styles.
        List<StyleItem> datum = new ArrayList<>();
        datum.add(new StyleItem("female_01", 2, R.string.style_female_Gorgeous, R.drawable.img_gorgeous, false));
        datum.add(new StyleItem("female_02", 2, R.string.style_female_Future, R.drawable.img_avatar_feature, false));
        datum.add(new StyleItem("female_04", 2, R.string.style_female_Artist, R.drawable.img_avatar_artist, false));
        datum.add(new StyleItem("female_03", 2, R.string.style_female_fairy, R.drawable.img_fairy_, false));
        datum.add(new StyleItem("female_05", 2, R.string.style_female_Cyber, R.drawable.img_cyber, false));
        datum.add(new StyleItem("female_06", 2, R.string.style_female_Ethereal, R.drawable.img_etherel, false));
        datum.add(new StyleItem("female_07", 2, R.string.style_female_Darkness, R.drawable.img_avatar_darkness, false));
        datum.add(new StyleItem("female_08", 2, R.string.style_female_Medusa, R.drawable.img_avatara_medusa, false));
        datum.add(new StyleItem("female_09", 2, R.string.style_female_anime, R.drawable.img_anim, false));
        datum.add(new StyleItem("female_10", 2, R.string.style_female_Retro, R.drawable.img_avatar_retro, false));
        datum.add(new StyleItem("female_11", 2, R.string.style_female_comic, R.drawable.img_avatar_comic, false));
        datum.add(new StyleItem("female_13", 2, R.string.style_female_elves, R.drawable.img_avatar_elves, false));
        datum.add(new StyleItem("female_14", 2, R.string.style_female_orc, R.drawable.img_avatar_orc, false));
        datum.add(new StyleItem("male_01", 1, R.string.style_male_knight, R.drawable.img_knight, false));
        datum.add(new StyleItem("male_02", 1, R.string.style_male_FireKing, R.drawable.img_avatar_fire_king, false));
        datum.add(new StyleItem("male_03", 1, R.string.style_male_Artist, R.drawable.img_artist, false));
        datum.add(new StyleItem("male_04", 1, R.string.style_male_Tarot, R.drawable.img_avatar_tarot, false));
        datum.add(new StyleItem("male_05", 1, R.string.style_male_snow, R.drawable.img_avatar_snow, false));
        datum.add(new StyleItem("male_06", 1, R.string.style_male_ForestElves, R.drawable.img_avatar_forest_elves, false));
        datum.add(new StyleItem("male_07", 1, R.string.style_male_male_robot_angel, R.drawable.img_avatar_robot_angel, false));
        datum.add(new StyleItem("male_08", 1, R.string.style_male_cyber, R.drawable.img_avatar_cyber, false));
        datum.add(new StyleItem("male_09", 1, R.string.style_male_warm, R.drawable.img_warm, false));
        datum.add(new StyleItem("male_10", 1, R.string.style_male_rustic_western, R.drawable.img_avatar_rustic_wastern, false));
        datum.add(new StyleItem("male_11", 1, R.string.style_female_comic, R.drawable.img_avatar_comics, false));

        // Example: gender 1 keeps the 11 male entries, while a value other than 0, 1 or 2 matches
        // nothing and leaves the list empty.
        if (gender == 0) {
            allStyles.addAll(datum);
        } else {
            for (StyleItem data : datum) {
                if (data.gender == gender) {
                    allStyles.add(data);
                }
            }
        }
        // Example: 11 male styles with a remote value of 10 give 10; 13 female styles with a
        // remote value of 20 give 13; an empty list gives 0.
        maxSelectCount = Math.min(allStyles.size(), (int) RemoteConfig.getInstance().getLong("app_MaxStyleCount", 10L));
        tipText = layout.findViewById(R.id.tv_upload);
        // Starts the counter at 0 picked of the cap; the random branch rewrites it after each
        // pick.
        tipText.setText(getResources().getString(R.string.tv_next_selected_style, 0, maxSelectCount));
        AppCompatImageView back = layout.findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        confirmContainer = layout.findViewById(R.id.rl_btn_container);
        RelativeLayout actionContainer = layout.findViewById(R.id.rl_random_container);
        // Starts disabled; the random branch enables it once at least one style is picked.
        confirmContainer.setEnabled(false);
        confirmContainer.setOnClickListener(this);
        actionContainer.setOnClickListener(this);
        RecyclerView mainView = layout.findViewById(R.id.rv_style);
        mainView.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        adapter = new StyleAdapter();
        adapter.selectedIndex = maxSelectCount;
        adapter.itemListener = new StyleItemSelectListener(this);
        adapter.items.clear();
        // The adapter holds the same StyleItem objects as allStyles, so selected flags set on them
        // show in the grid.
        adapter.items.addAll(allStyles);
        adapter.notifyDataSetChanged();
        mainView.setAdapter(adapter);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to fill the screen, anchored at the bottom; with no dialog or no
        // window the layout is left as it is.
        Dialog dialog = getDialog();
        if (dialog == null)
            return;
        Window window = dialog.getWindow();
        if (window == null)
            return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int d = v.getId();
        if (d == R.id.iv_back) {
            dismiss();
            EasyTracker tracker = EasyTracker.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("previous_page", "Gender");
            tracker.trackEvent("CLK_BackToPreviousPage", params);
        } else if (d == R.id.rl_btn_container) {
            if (listener != null) {
                // An empty pick or one above the cap gets a toast naming the cap, and the dialog
                // stays open.
                if (this.selectedStyles.size() <= 0 || this.selectedStyles.size() > maxSelectCount) {
                    PhotoUtils.showToast(getContext(), getResources().getString(R.string.style_select_limit_max, maxSelectCount));
                } else {
                    // Each id is prefixed with a newline, so picks female_01 then female_02 log as
                    // "\nfemale_01\nfemale_02".
                    StringBuilder str = new StringBuilder();
                    for (int i = 0; i < this.selectedStyles.size(); i++) {
                        StyleItem styleItem = this.selectedStyles.get(i);
                        str.append("\n").append(styleItem.styleId);
                    }
                    EasyTracker tracker = EasyTracker.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("StyleIdList", str.toString());
                    tracker.trackEvent("CLK_ConfirmStyle", params);
                    // The listener must be an AvatarStyleSelectCallback, or this cast throws
                    // ClassCastException.
                    AiAvatarActivity activity = ((AvatarStyleSelectCallback) listener).activity;
                    // Replaces the activity's style ids with the current pick, keeping pick order.
                    activity.styleIds.clear();
                    for (StyleItem item : selectedStyles) {
                        activity.styleIds.add(item.styleId);
                    }
                    Logger logger = AvatarPhotoFragment.log;
                    Bundle args = new Bundle();
                    // The picker opens with empty arguments; its callback is set right after
                    // showSafely, on the same instance stored in activity.selectPhotoFragment.
                    AvatarPhotoFragment photoFragment = new AvatarPhotoFragment();
                    photoFragment.setArguments(args);
                    activity.selectPhotoFragment = photoFragment;
                    photoFragment.showSafely(activity, "AvatarSelectPhotoFragment");
                    activity.selectPhotoFragment.callback = new AvatarPhotoSelectCallback(activity);
                }
            }
        } else if (d == R.id.rl_random_container) {
            EasyTracker.getInstance().trackEvent("CLK_RandomStyle", null);
            // A random pick starts over: both the pick list and every selected flag are cleared,
            // so an earlier manual pick is lost.
            selectedStyles.clear();
            for (StyleItem item : allStyles) {
                item.selected = false;
            }
            // The selection was just cleared, so this is min(minSelectCount, maxSelectCount, styles).
            // It never exceeds the cap. With no styles it is 0, and nextInt is never reached.
            int selectNeedCount = Math.min(Math.min(minSelectCount, maxSelectCount) - selectedStyles.size(), allStyles.size());
            // nextInt(styleCount) returns 0 to styleCount - 1, a valid index into allStyles.
            int styleCount = allStyles.size();
            Random ran = new Random();
            int[] selectIndexs = new int[selectNeedCount];
            // Filling with -1 keeps unfilled slots from matching a real index; with the default 0,
            // index 0 would always look taken and could never be drawn.
            Arrays.fill(selectIndexs, -1);
            // Pick distinct random indexes into the style list
            int index = 0;
            // Draws until selectNeedCount distinct indexes are found; this ends because
            // selectNeedCount never exceeds styleCount. Example: 10 needed out of 11 styles leaves
            // exactly one index out.
            while (index < selectNeedCount) {
                int rdmNum = ran.nextInt(styleCount);
                boolean isDuplicate = false;
                for (int selectIndex : selectIndexs) {
                    if (selectIndex == rdmNum) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate) {
                    selectIndexs[index] = rdmNum;
                    index++;
                }
            }
            // Marks styles in the order they were drawn, so selectedStyles follows draw order
            // rather than grid order.
            for (int i = 0; i < selectIndexs.length; i++) {
                int realIndex = selectIndexs[i];
                StyleItem item = allStyles.get(realIndex);
                item.selected = true;
                // set writes back the same object, so allStyles changes only in the flag.
                allStyles.set(realIndex, item);
                selectedStyles.add(item);
            }
            // Refilling from allStyles lets the adapter redraw every flag, including the ones just
            // cleared.
            adapter.items.clear();
            adapter.items.addAll(allStyles);
            adapter.notifyDataSetChanged();
            // Skipped when the fragment has no context, since getResources needs one.
            if (getContext() != null) {
                tipText.setText(getResources().getString(R.string.tv_next_selected_style, selectedStyles.size(), maxSelectCount));
                // Confirm is enabled only for a non-empty pick; with no styles it stays disabled.
                confirmContainer.setEnabled(selectedStyles.size() > 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }
        // Focus on the root view lets it receive the back key, which StyleKeyListener turns into a
        // dismiss plus a log event.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new StyleKeyListener(this));
    }

    /**
     * Marker type. onClick casts it to AvatarStyleSelectCallback.
     */
    public interface StyleSelectCallback {
    }
}
