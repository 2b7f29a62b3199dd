/*
 * Sets up the feedback form in onCreate: a RecyclerView of four fixed types whose adapter keeps
 * the checked ones, and a submit button that is enabled only while the content field holds text.
 * sendFeedback gathers the trimmed contact and content, a copy of the chosen types and the
 * "source" extra into a FeedbackTask, and runs it through AsyncTaskRunner. The task's callback
 * disables the button on any message. On the result it shows a toast, then either closes the
 * screen or works out the button state again.
 */
package com.welvelix.feedback.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.feedback.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feedback.model.FeedbackField;
import feedback.model.stream.FeedbackTask;
import feedback.ui.listener.ContentTextWatcher;
import feedback.ui.listener.SubmitClickListener;
import lib.common.AsyncTaskRunner;

/**
 * The feedback form: the types to choose from, the content and an optional contact email.
 * SubmitClickListener checks the form; sendFeedback sends it with a FeedbackTask, with the place
 * the form was opened from (extra "source") as the subtitle.
 */
public class FeedbackActivity extends ThemedBaseActivity {
    public static final String EXTRA_SOURCE = "source";
    public ViewHolder viewHolder;
    public TypeAdapter typeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        viewHolder = new ViewHolder(this);
        viewHolder.backView.setOnClickListener(view -> finish());
        // Each FeedbackField pairs a fixed key with a title from resources, and the rows keep this
        // order. Arrays.asList gives a fixed-size list.
        typeAdapter = new TypeAdapter(Arrays.asList(
                new FeedbackField("BadResultQuality", getString(R.string.bad_result_quality)),
                new FeedbackField("AppCrash", getString(R.string.app_crash)),
                new FeedbackField("Suggestion", getString(R.string.suggestion)),
                new FeedbackField("Others", getString(R.string.others))));
        viewHolder.typeList.setLayoutManager(new LinearLayoutManager(this));
        viewHolder.typeList.setAdapter(typeAdapter);
        viewHolder.contentEditText.addTextChangedListener(new ContentTextWatcher(this));
        viewHolder.submitButton.setOnClickListener(new SubmitClickListener(this));
        // Run once here so the button starts disabled on an empty form, since the watcher reacts
        // only to later edits.
        onContentChanged(this);
    }

    /**
     * Submitting is possible once some content is written.
     */
    public static void onContentChanged(FeedbackActivity activity) {
        // Tests the untrimmed text, so a field of only spaces enables the button even though
        // sendFeedback trims it to an empty string.
        activity.viewHolder.submitButton.setEnabled(!TextUtils.isEmpty(activity.viewHolder.contentEditText.getText()));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the form; the screen closes once the feedback is taken, else it stays for another try.
     */
    public void sendFeedback() {
        // The chosen types are copied, so checking or unchecking a box while the task runs does
        // not change what is sent.
        FeedbackTask task = new FeedbackTask(this, viewHolder.contactEditText.getText().toString().trim(),
                viewHolder.contentEditText.getText().toString().trim(), false, new ArrayList<>(typeAdapter.selectedTypes));
        // getStringExtra returns null when the opener gave no source, so subTitle can be null.
        task.subTitle = getIntent().getStringExtra(EXTRA_SOURCE);
        task.callback = new FeedbackTask.ResultCallback() {
            @Override
            public void onMessage(String message) {
                viewHolder.submitButton.setEnabled(false);
            }

            @Override
            public void onResult(boolean success) {
                showToast(getString(success ? R.string.toast_success_to_feedback : R.string.toast_fail_to_feedback));
                if (success) {
                    finish();
                } else {
                    // Recomputed from the content, so after a failure the button comes back on
                    // when the text is still there.
                    onContentChanged(FeedbackActivity.this);
                }
            }
        };
        AsyncTaskRunner.execute(task);
    }

    /**
     * The views of the form.
     */
    public static class ViewHolder {
        public final View backView;
        public final RecyclerView typeList;
        public final EditText contentEditText;
        public final EditText contactEditText;
        public final Button submitButton;

        public ViewHolder(FeedbackActivity activity) {
            backView = activity.findViewById(R.id.iv_back);
            typeList = activity.findViewById(R.id.rv_feedback_types);
            contentEditText = activity.findViewById(R.id.et_feedback_content);
            contactEditText = activity.findViewById(R.id.et_feedback_contact);
            submitButton = activity.findViewById(R.id.btn_submit);
        }
    }

    /**
     * The feedback types as check boxes; the checked ones are in selectedTypes.
     */
    public static class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {
        public final List<FeedbackField> types;
        public final List<FeedbackField> selectedTypes = new ArrayList<>();

        public TypeAdapter(List<FeedbackField> types) {
            this.types = types;
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        @NonNull
        @Override
        public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_type, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
            FeedbackField type = types.get(position);
            // A recycled holder still carries the listener for the type it showed before; clearing
            // it first keeps setChecked from adding or removing that old type.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setText(type.title);
            // The checked state comes from selectedTypes rather than from the recycled box, so
            // every row shows its own type's choice after scrolling.
            holder.checkBox.setChecked(selectedTypes.contains(type));
            holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    selectedTypes.add(type);
                } else {
                    selectedTypes.remove(type);
                }
            });
        }

        public static class TypeViewHolder extends RecyclerView.ViewHolder {
            public final CheckBox checkBox;

            public TypeViewHolder(View itemView) {
                super(itemView);
                // The root view of the item layout must itself be a CheckBox, otherwise this cast
                // throws ClassCastException.
                checkBox = (CheckBox) itemView;
            }
        }
    }
}
