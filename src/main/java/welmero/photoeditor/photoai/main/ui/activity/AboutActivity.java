package welmero.photoeditor.photoai.main.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.common.Logger;
import app.edit.callback.AboutDeveloperLongClickListener;
import app.edit.callback.AboutDialogShowListener;
import app.edit.callback.AboutFinishClickListener;
import app.storage.prefs.PrefStore;
import app.ui.dialog.BaseDialogFragment;
import lib.common.core.ui.mvp.presenter.BasePresenter;
import app.util.AppUsageUtils;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class AboutActivity extends PCBaseActivity<BasePresenter> {
    public static final int tapCount = 0;

    // Method to handle onCreate event
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.about_iv_back).setOnClickListener(new AboutFinishClickListener(this));

        TextView textView = findViewById(R.id.tv_version);
        Logger logger = AppUsageUtils.logger;
        // The layout's own label text is kept and the version is appended. If the label reads
        // "Version", it becomes "Version 1.2.18", or "Version 1.2.18-1218" when the debug
        // preference is on.
        textView.setText(String.format("%s %s%s",
                textView.getText(),
                "1.2.18",
                PrefStore.getDebugEnabled(this) ? "-1218" : ""
        ));

        TextView textViewCopyRight = findViewById(R.id.tv_copy_right);

        textViewCopyRight.setClickable(true); // Set the copyright text view to be clickable
        textViewCopyRight.setOnLongClickListener(new AboutDeveloperLongClickListener(this));

    }

    /**
     * Alert dialog whose only content is a MaterialEditText, with margins taken from the dialog
     * padding dimensions.
     */
    public static class TextInputDialog extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Create the input field shown in the dialog
            MaterialEditText editText = new MaterialEditText(getActivity());
            // The text colour comes from the dialog content colour resource, so the field matches
            // the other dialog text.
            editText.setMetTextColor(ContextCompat.getColor(getContext(), com.luck.picture.lib.R.color.th_dialog_content_text));
            editText.setFloatingLabel(2);
            editText.setHint("Hello?");
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);

            // Set the layout params and margins for the EditText
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Left and right use the horizontal padding dimension, and top and bottom use the
            // vertical one, so the field lines up with the dialog content.
            layoutParams.setMargins(
                    getResources().getDimensionPixelSize(com.luck.picture.lib.R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(com.luck.picture.lib.R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(com.luck.picture.lib.R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(com.luck.picture.lib.R.dimen.th_dialog_content_padding_vertical)
            );
            editText.setLayoutParams(layoutParams);

            // The password variation only takes effect together with TYPE_CLASS_TEXT, and it makes
            // the typed characters appear masked.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            // Build the alert dialog with the custom view
            BaseDialogFragment.AlertBuilder alertBuilder = new AlertBuilder(getActivity());
            alertBuilder.title = "Should I open the door for you?";
            alertBuilder.customView = editText;
            // The OK button is given no click listener here; a null listener still lets the
            // default click close the dialog.
            alertBuilder.setPositiveButton(com.luck.picture.lib.R.string.ok, null);

            final AlertDialog alertDialog = alertBuilder.create();

            // Add listeners to the dialog
            alertDialog.setOnShowListener(new AboutDialogShowListener(this, alertDialog, editText));
            return alertDialog;
        }
    }

}
