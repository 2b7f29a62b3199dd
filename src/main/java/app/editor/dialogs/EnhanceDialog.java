/*
 * Bottom dialog that previews either a filter or a beauty preset on originalBitmap. newInstance
 * stores the ToolCategory under edit_type. For Filter, onCreateView builds a horizontal list of
 * FilterAdapter items; otherwise it builds two GuideItems, Original and one preset. It also wires
 * the close, submit and hold-to-compare controls. onCreateView reads originalBitmap,
 * enhancedBitmap and initialIndex, so these must be set before the view is built; compareView is
 * visible only while a non-original item is selected.
 */
package app.editor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Objects;

import ai.request.PhotoUtils;
import app.model.GuideItem;
import app.ui.editbar.ToolCategory;
import app.filter.ui.FilterAdapter;
import app.filter.data.FilterItem;
import app.config.RemoteConfig;
import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class EnhanceDialog extends BaseDialogFragment<EditBaseActivity> {
    
    public interface EnhanceCallback {}

    
    public ImageView imageView;
    
    /**
     * selectedIndex is the current list position, where 0 is the original image; each view
     * creation copies initialIndex into it.
     */
    public int selectedIndex = 0;
    public int initialIndex  = 0;
    
    public app.ui.adapter.FilterAdapter beautyAdapter;
    public ToolCategory    editType;
    public EnhanceCallback listener;
    public ImageView compareView;
    /**
     * 原始待处理的位图
     */
    public Bitmap originalBitmap;
    /**
     * Latest filtered result, written by ColorsEnhanceTask.onPostExecute and shown again by
     * CompareTouchListener on finger up.
     */
    public Bitmap enhancedBitmap;
    
    /**
     * Set in onAttach; used for the layout manager and to load the filter list.
     */
    public Context context;
    
    public static EnhanceDialog newInstance(ToolCategory type) {
        EnhanceDialog dialog = new EnhanceDialog();
        
        Bundle args = new Bundle();
        args.putSerializable("edit_type", type);
        dialog.setArguments(args);
        return dialog;
    }
    
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_enhance, container, false);
        
        Bundle args = getArguments();
        if (args != null) {
            editType = (ToolCategory) args.getSerializable("edit_type");
        }
        
        TextView tvTitle = view.findViewById(com.luck.picture.lib.R.id.tv_title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_toolbar);
        // Change animations are turned off so re-binding a selected item does not cross-fade;
        // requireNonNull throws if the list has no item animator.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        Objects.requireNonNull(animator).setSupportsChangeAnimations(false);
        recyclerView.clearAnimation();
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        imageView = view.findViewById(R.id.iv_image);
        
        View btnExit = view.findViewById(R.id.iv_close);
        btnExit.setOnClickListener(new ExitEnhanceClickListener(this));
        
        View btnSubmit = view.findViewById(R.id.iv_submit);
        btnSubmit.setOnClickListener(new EnhanceClickListener(this));
        compareView = view.findViewById(R.id.iv_compared);
        compareView.setOnTouchListener(new CompareTouchListener(this));
        // The compare button's word shows and hides with it.
        View compareLabel = view.findViewById(R.id.tv_compared);
        compareView.getViewTreeObserver().addOnGlobalLayoutListener(() -> compareLabel.setVisibility(compareView.getVisibility()));
        if (editType == ToolCategory.Filter) {
            tvTitle.setText(R.string.text_toolbar_filter);
            // init recycleView
            FilterAdapter adapter = new FilterAdapter(PhotoUtils.loadFilters(context));
            adapter.setHasStableIds(true);
            adapter.listener = new FilterSelectListener(this);
            recyclerView.setAdapter(adapter);
            
            // With initialIndex above 0, the list is marked at that position and the filter is run
            // again on originalBitmap. For example, 3 selects item 3 and filters with
            // items.get(3), so initialIndex must be a valid list position.
            selectedIndex = initialIndex;
            if (selectedIndex > 0) {
                compareView.setVisibility(View.VISIBLE);
                adapter.selectedPosition = initialIndex;
                adapter.notifyDataSetChanged();
                FilterItem item = adapter.items.get(initialIndex);
                new ColorsEnhanceTask(this, item, originalBitmap).execute();
            } else {
                // Position 0 shows originalBitmap directly, if one is set, and hides the compare
                // button.
                if (originalBitmap != null) {
                    imageView.setImageBitmap(originalBitmap);
                }
                compareView.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setText(R.string.text_toolbar_beauty);
            ArrayList<GuideItem> guides = new ArrayList<>();
            guides.add(new GuideItem(R.drawable.beauty_origin, "Original", 0, 0, 0, 0, false));
    
            RemoteConfig config = RemoteConfig.getInstance();
            String beautyKey = "app_BeautySupportFreeTrial";
            // The preset's last GuideItem argument is the negation of the remote flag, so it is
            // true when app_BeautySupportFreeTrial is off or missing, since the default is false.
            boolean freeTrialSupported = config.getBoolean(config.resolveKey(beautyKey), false);
            guides.add(new GuideItem(R.drawable.beauty_1, "1", 20, 20, 35, 10, !freeTrialSupported));
            
            beautyAdapter = new app.ui.adapter.FilterAdapter(guides);
            beautyAdapter.listener = new BeautyItemListener(this, guides);
            recyclerView.setAdapter(beautyAdapter);
            // No task runs for the beauty list here: above 0 it shows enhancedBitmap if it exists,
            // else falls back to originalBitmap.
            if (initialIndex > 0) {
                compareView.setVisibility(View.VISIBLE);
                if (enhancedBitmap != null) {
                    imageView.setImageBitmap(enhancedBitmap);
                } else if (originalBitmap != null) {
                    imageView.setImageBitmap(originalBitmap);
                }
            } else {
                if (originalBitmap != null) {
                    imageView.setImageBitmap(originalBitmap);
                }
                compareView.setVisibility(View.GONE);
            }
    
            // Selection is applied after the adapter is attached, so the highlighted item matches
            // initialIndex.
            selectedIndex = initialIndex;
            beautyAdapter.selectIndex(selectedIndex);
        }
        
        return view;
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
        // FILL_PARENT is the same value as MATCH_PARENT, so the window fills the screen, anchored
        // at the bottom.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }
    
}
