/*
 * Bottom-sheet rating dialog. Star clicks go to FilterTabClickListener with the star's rate from 1
 * to 5. The tag list below then shows the option pairs of that star's level: stars 1 and 2 low, 3
 * medium, 4 and 5 high. Tag rows go to FilterItemClickListener and are drawn as selected when
 * selectedOptions holds their key. updateSubmitState gates the submit button. Submit runs refresh,
 * which sends five-star users to the store page, closes on an empty comment, or posts the comment
 * and tag labels through FeedbackViewModel and observes the result with FeedbackObserver.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import app.util.ArgBuilder;

import app.ui.StoreNavigator;

import feedback.ui.viewmodel.FeedbackTaskConsumer;
import feedback.ui.viewmodel.FeedbackViewModel;

import app.ui.dialog.BaseDialogFragment;
import app.ui.rate.RateDialogBinding;

import app.core.RateConfig;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class RateAppDialogFragment extends BaseDialogFragment<FragmentActivity> {
    public FeedbackViewModel viewModel;
    public RateDialogBinding binding;
    /**
     * Each pair holds a key and the string resource of its label. RateConfig.rateLevels must
     * contain LowRate, MediumRate and HighRate before the fragment is constructed, or these reads
     * fail.
     */
    public final List<Pair<String, Integer>> lowRateOptions;
    public final List<Pair<String, Integer>> mediumRateOptions;
    public final List<Pair<String, Integer>> highRateOptions;
    /**
     * Picked tags are keyed by each pair's first value, so the same key is held only once; refresh
     * sends the labels of the values.
     */
    public final Map<String, Pair<String, Integer>> selectedOptions;
    /**
     * 0 until a star is tapped, then 1 to 5; the adapter uses selectedRate - 1 as the star index.
     */
    public int selectedRate;

    public RateAppDialogFragment() {
        Map<String, RateConfig.RateLevelConfig> rateLevels = RateConfig.rateLevels;
        this.lowRateOptions = rateLevels.get("LowRate").options;
        this.mediumRateOptions = rateLevels.get("MediumRate").options;
        this.highRateOptions = rateLevels.get("HighRate").options;
        this.selectedRate = 0;
        this.selectedOptions = new HashMap<>();
    }

    public final void dismissDialog() {
        dismissSafely(getActivity());
    }

    /**
     * The checks run in order. A rating of 5 opens the store listing for this app's package and
     * closes. Otherwise an empty comment shows the success toast and closes without sending
     * anything. Otherwise the feedback is posted.
     */
    public final void refresh() {
        Activity activity = getActivity();
        if (selectedRate >= 5) {
            StoreNavigator.openStorePage(activity, activity.getPackageName(), null, null, null, true);
            dismissDialog();
        } else if (TextUtils.isEmpty(binding.contentEditText.getText())) {
            showToast(getString(R.string.toast_success_to_feedback));
            dismissDialog();
        } else {
            // Tags are sent as resolved label strings, in the HashMap's iteration order, which is
            // not fixed.
            List<String> tags = selectedOptions.values().stream().map(tag -> getString(tag.second)).collect(Collectors.toList());

            String content = binding.contentEditText.getText().toString();
            List attachments = Collections.emptyList();
            MutableLiveData state = new MutableLiveData<>();
            // The task runs only while the view model's context reference still holds an object.
            // The observer is registered either way, and refresh itself does not dismiss on this
            // path.
            Optional.ofNullable(viewModel.contextRef).map(Reference::get)
                    .ifPresent(new FeedbackTaskConsumer(viewModel, "", content, false, tags, attachments, state));

            // With the fragment as lifecycle owner, LiveData removes the observer once the
            // fragment is destroyed.
            state.observe(this, new FeedbackObserver(this));
        }
    }

    /**
     * show a toast message
     */
    public final void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    public final void updateSubmitState() {
        // e.g. rate 4 or 5 enables submit with no tags, rates 1 to 3 need at least one tag, and
        // rate 0 with no tags leaves it disabled.
        binding.btnSubmit.setEnabled(selectedRate > 3 || !selectedOptions.isEmpty());
    }

    /**
     * Create dialog instance
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // init binding
        LayoutInflater inflater = LayoutInflater.from(getContext());
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // No parent is passed, because the AlertDialog built below takes the root through setView.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_app_rate, null, false, defaultComponent);

        //set app name
        binding.tvTitle.setText(getString(R.string.rate_experience, getString(R.string.app_name)));

        binding.btnFeedback.setOnClickListener(new ShowFeedbackClickListener(this));
        binding.btnSubmit.setOnClickListener(new RefreshClickListener(this));

        // set default animation
        binding.typeAnimationView.setAnimation(R.raw.emoji_4);
        // emoji_4 is also the animation of star 4 in the list below.
        binding.typeAnimationView.playAnimation();

        // init view model
        viewModel = new ViewModelProvider(getActivity(), new FeedbackViewModel.FeedbackViewModelFactory(getActivity()))
                .get(FeedbackViewModel.class);

        // list of rate options
        List<RateOption> rateOptionList = Arrays.asList(
                new RateOption(binding.ivStar1, R.string.rate_txt_1, R.raw.emoji_1, lowRateOptions),
                new RateOption(binding.ivStar2, R.string.rate_txt_2, R.raw.emoji_2, lowRateOptions),
                new RateOption(binding.ivStar3, R.string.rate_txt_3, R.raw.emoji_3, mediumRateOptions),
                new RateOption(binding.ivStar4, R.string.rate_txt_4, R.raw.emoji_4, highRateOptions),
                new RateOption(binding.ivStar5, R.string.rate_txt_5, R.raw.emoji_5, highRateOptions)
        );

        // bind rate option click event
        for (int i = 0; i < rateOptionList.size(); i++) {
            // Stars count from 1, so list index 0 is rate 1; the adapter maps back with
            // selectedRate - 1.
            final int rate = i + 1;
            RateOption rateOption = rateOptionList.get(i);
            rateOption.iconView.setOnClickListener(new FilterTabClickListener(this, rate, rateOption));
        }

        binding.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        binding.scrollView.addOnLayoutChangeListener(new LayoutChangeListener(this));

        // init for RecyclerView - Bottom rate options
        binding.rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvOptions.setAdapter(new TagAdapter(this) {
            @Override
            public int getItemCount() {
                int itemCount = 0;
                if (selectedRate > 0) {
                    // e.g. selectedRate 3 shows as many rows as mediumRateOptions has.
                    itemCount = rateOptionList.get(selectedRate - 1).options.size();
                }
                return itemCount;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // get current rate option
                RateOptionViewHolder itemHolder = (RateOptionViewHolder) holder;
                // RecyclerView binds only positions below getItemCount, which is 0 until a star is
                // picked, so the index here is valid.
                Pair<String, Integer> tag = rateOptionList.get(selectedRate - 1).options.get(position);
                itemHolder.nameView.setText(tag.second);
                // The state is recomputed from selectedOptions on every bind, so recycled rows do
                // not carry an old selection.
                itemHolder.itemView.setSelected(selectedOptions.containsKey(tag.first));

                // Here this is the anonymous TagAdapter, not the fragment; the label and the icon
                // share this one listener.
                FilterItemClickListener clickListener = new FilterItemClickListener(this, itemHolder, tag);

                itemHolder.nameView.setOnClickListener(clickListener);
                itemHolder.iconView.setOnClickListener(clickListener);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RateOptionViewHolder(parent);
            }

        });

        // This runs once with selectedRate 0 and no tags, so submit starts disabled.
        updateSubmitState();
        return new AlertDialog.Builder(getContext(), R.style.DialogBottom)
                .setView(binding.getRoot())
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            // SOFT_INPUT_ADJUST_RESIZE shrinks the window when the keyboard opens, so the comment
            // field stays in view.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Clearing the decor padding lets the content span the full MATCH_PARENT width set
            // below.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Adapter of the tag rows; a row's click listener reaches the fragment through it.
     */
    public abstract static class TagAdapter extends RecyclerView.Adapter {
        public final RateAppDialogFragment fragment;

        public TagAdapter(RateAppDialogFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * One star: its icon view, label and emoji resources, and the option list shown when it is
     * picked. Stars of the same level hold the same list object.
     */
    public static class RateOption {
        public final View iconView;
        public final int textRes;
        public final int emojiRes;
        public final List<Pair<String, Integer>> options;

        public RateOption(View iconView, int textRes, int emojiRes, List<Pair<String, Integer>> options) {
            this.iconView = iconView;
            this.textRes = textRes;
            this.emojiRes = emojiRes;
            this.options = options;
        }
    }

    /**
     * One row of the tag list, built from item_rate_options; onBindViewHolder gives both the icon
     * and the label the row's click listener.
     */
    public static class RateOptionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public RateOptionViewHolder(@NonNull ViewGroup parent) {
            super(ArgBuilder.inflate(parent, R.layout.item_rate_options, parent, false));
            iconView = itemView.findViewById(com.luck.picture.lib.R.id.iv_icon);
            nameView = itemView.findViewById(com.luck.picture.lib.R.id.tv_name);
        }
    }
}
