/*
 * Full-screen dialog that lists three gender choices and tracks the current pick. onCreateView
 * builds the list with ids 1, 2 and 0, each paired with a string resource, preselects the first
 * entry, and wires GenderItemListener to the list and GuideDismissClickListener to the back icon.
 * onResume sends key presses on the root view to GuideKeyListener.
 */
package app.avatar.result;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.avatar.list.GenderAdapter;
import app.model.GuideViewModel;
import app.model.IntPair;
import app.ui.dialog.BaseDialogFragment;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public class GenderSelectFragment extends BaseDialogFragment<AiAvatarActivity>
{
    /**
     * Empty callback type, stored here for the screen's listeners.
     */
    public GenderCallback callback;
    public GuideViewModel viewModel;

    public IntPair selectedGender;

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_selected_gender, container, false);

        AppCompatImageView backIcon = view.findViewById(R.id.iv_back);
        backIcon.setOnClickListener(new GuideDismissClickListener(this));

        RecyclerView genderRecycler = view.findViewById(R.id.rv_gender);
        genderRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        GenderAdapter adapter = new GenderAdapter();
        genderRecycler.setAdapter(adapter);

        // A view model set before the view is created is kept; otherwise one scoped to this
        // fragment is fetched.
        if (viewModel == null)
        {
            viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        }
        ArrayList<IntPair> genders = new ArrayList<>();
        genders.add(new IntPair(1, R.string.gender_male));
        genders.add(new IntPair(2, R.string.gender_female));
        genders.add(new IntPair(0, R.string.gender_other));
        adapter.genders = genders;
        // Three rows are announced as changed, matching the list just assigned.
        adapter.notifyItemRangeChanged(0, genders.size());
        // Starts as the first entry, id 1, before any tap.
        selectedGender = genders.get(0);
        adapter.listener = new GenderItemListener(this);

        return view;
    }

    /**
     * The root view must be focusable in touch mode and hold focus, or its key listener gets no
     * key events; without a view the setup is skipped.
     */
    @Override public void onResume()
    {
        super.onResume();
        if (getView() == null)
        {
            return;
        }
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new GuideKeyListener(this));
    }

    /**
     * Same full-screen sizing as the photo screen but with no gravity set; it returns early when
     * there is no window.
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
            window.setAttributes(params);
        }
    }

    public interface GenderCallback
    {
    }
}
