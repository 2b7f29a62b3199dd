/*
 * Full-screen dialog showing animate templates in a two-column grid. The templates come from a
 * GuideViewModel scoped to this fragment and created on first use. Taps go through
 * ProjectSelectCallback. showPreview opens VideoPreviewFragment for one template and attaches a
 * PlayerCallbackAdapter. When an "animation_index" argument is given, that template's preview
 * opens at once. The status bar is black while the dialog is resumed and set back to transparent
 * when it is destroyed.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.AnimateTemplate;
import app.model.GuideViewModel;
import app.ui.adapter.ResultAnimateAdapter;
import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public class SelectorTemplateFragment extends BaseDialogFragment<EditAnimateActivity> implements DialogInterface.OnKeyListener {

    public GuideViewModel viewModel;
    public TemplateSelectListener listener;
    public RecyclerView templateList;
    /**
     * -1 means no template is previewed automatically.
     */
    public int animationIndex = -1;

    /**
     * Created on first call and then reused; ViewModelProvider(this) ties the instance to this
     * fragment.
     */
    public final GuideViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        }
        return viewModel;
    }

    public final void showPreview(AnimateTemplate template) {
        Bundle args = new Bundle();
        // VideoPreviewFragment reads the template back from the "selectorTemplate" key in its
        // onCreateView.
        args.putParcelable("selectorTemplate", template);
        VideoPreviewFragment videoPreviewFragment = new VideoPreviewFragment();
        videoPreviewFragment.setArguments(args);
        videoPreviewFragment.showSafely(getActivity(), "SelectorTemplatePreviewFragment");
        videoPreviewFragment.callback = new PlayerCallbackAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selector_template, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // Arguments without "animation_index" keep the default of -1, so no preview opens.
            animationIndex = args.getInt("animation_index", -1);
        }
        view.findViewById(R.id.iv_back).setOnClickListener(new DismissClickListener2(this));
        templateList = view.findViewById(R.id.rv_templates);
        templateList.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        ResultAnimateAdapter adapter = new ResultAnimateAdapter();
        List<AnimateTemplate> templates = getViewModel().getAnimateTemplates();
        adapter.addVisibleItems(templates);
        // The item view cache is as large as the template list, so items scrolled out of view are
        // kept rather than rebound.
        int cacheSize = templates.size();
        templateList.setItemViewCacheSize(cacheSize);
        templateList.setDrawingCacheEnabled(true);
        templateList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        templateList.setAdapter(adapter);
        adapter.listener = new ProjectSelectCallback(this);

        // The index is not range-checked, so it must be below the template count or get throws
        // IndexOutOfBoundsException.
        if (animationIndex != -1) {
            showPreview(templates.get(animationIndex));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Undoes the black status bar set in onResume.
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int key, KeyEvent keyEvent) {
        // Back is handled only on key up, so one press dismisses once.
        if ((key == KeyEvent.KEYCODE_BACK) && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Reapplied on every resume, so the status bar turns black again after returning to
            // this dialog.
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        // Both the dialog and the activity are needed before the window is configured; otherwise
        // setup is skipped.
        if (dialog != null && activity != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            dialog.setOnKeyListener(this);

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Fills the whole screen in both directions.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//设置大小
        }
    }

    public interface TemplateSelectListener {
    }
}
