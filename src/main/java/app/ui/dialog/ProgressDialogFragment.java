/*
 * Shows a progress dialog whose views, cancel behaviour and progress display come from
 * ProgressParams. The params are read from the fragment arguments, or after recreation from the
 * saved state, together with the listener id, the result-view flag and the dialog state.
 * onCreateView binds th_dialog_progress: the progress is an indeterminate spinner when max is 1 or
 * less and a percentage of max otherwise, and in result mode the progress views give way to an
 * image chosen from dialogState. Cancel and dismiss events go to a ProgressListener, which after
 * recreation is fetched again from a host activity implementing ProgressHost.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.R;
import com.welvelix.common.ui.view.CircularProgressBar;

import app.ads.director.DialogStateMapper;
import d.j.b.f.e.k.y;

/**
 * 显示一个确定按钮和取消按钮的进度提示框
 */
public class ProgressDialogFragment extends BaseDialogFragment {
    /**
     * These Bundle keys are shared by onCreateView and onSaveInstanceState, so both sides must use
     * the same key for a value to survive recreation.
     */
    private static final String KEY_PARAMETER = "parameter";
    private static final String KEY_LISTENER_ID = "listener_id";
    private static final String KEY_IS_RESULT_VIEW = "is_result_view";
    private static final String KEY_DIALOG_STATE = "dialog_state";

    /**
     * Non-null once onCreateView has run, which falls back to default params when none were
     * supplied.
     */
    public ProgressParams params;
    /**
     * Saved with the state and passed to ProgressHost.getListener after recreation.
     */
    public String listenerId;

    //当前是否显示成功或者是失败结果界面
    public boolean resultView;
    /**
     * Picks the result image. It is saved through DialogStateMapper.ordinal and mapped back to a
     * field value in onCreateView.
     */
    public int dialogState = 1;


    public AlertDialog alertDialog;
    /**
     * Not saved, so after recreation it is null until onCreateView fetches it from the
     * ProgressHost.
     */
    public ProgressListener listener;

    public TextView messageView;
    public TextView progressValueView;
    public CircularProgressBar progressBar;
    public TextView percentageView;
    public TextView subMessageView;
    public Button cancelButton;
    public Button doneButton;
    public Button secondButton;
    public ImageView resultImage;
    public FrameLayout extendAreaTop;
    public FrameLayout extendAreaBottom;

    public TextView linkButton;

    /**
     * Reports onResultDismissed when the result view is showing and onCancelled otherwise. A
     * cancel also dismisses the dialog, so onDismiss follows and onDismissed is reported too.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        if (resultView) {
            if (listener != null) {
                listener.onResultDismissed(this);
            }
        } else {
            if (listener != null) {
                listener.onCancelled(this);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SystemClock.elapsedRealtime();
        // On a fresh creation only params is read, from the arguments; on recreation all four
        // values come from the saved bundle.
        if (savedInstanceState == null) {
            if (this.getArguments() != null) {
                params = this.getArguments().getParcelable(KEY_PARAMETER);
            }
        } else {
            // 参数
            params = savedInstanceState.getParcelable(KEY_PARAMETER);

            // ListenerId
            listenerId = savedInstanceState.getString(KEY_LISTENER_ID);

            // 结果View
            resultView = savedInstanceState.getBoolean(KEY_IS_RESULT_VIEW);

            // 成功或状态
            int stateValue = savedInstanceState.getInt(KEY_DIALOG_STATE);
            // Maps the saved value back: 0 becomes 1, 1 becomes 2, 2 becomes 3 and anything else
            // becomes 0. A missing key reads as 0 and so gives 1, the field's default.
            dialogState = stateValue == 0 ? 1 : stateValue == 1 ? 2 : stateValue == 2 ? 3 : 0;
        }

        if (params == null) {
            params = new ProgressParams();
        }
        // A max of 0 or 1 gives an indeterminate spinner; for example max 1 with progress 1 shows
        // no percentage.
        params.indeterminate = params.max <= 1;

        View view = inflater.inflate(R.layout.th_dialog_progress, container);

        messageView = view.findViewById(R.id.tv_message);
        progressBar = view.findViewById(R.id.cpb_line);
        percentageView = view.findViewById(R.id.tv_percentage);
        progressValueView = view.findViewById(R.id.tv_progress_value);
        subMessageView = view.findViewById(R.id.tv_sub_message);
        cancelButton = view.findViewById(R.id.btn_cancel);
        doneButton = view.findViewById(R.id.btn_done);
        secondButton = view.findViewById(R.id.btn_second_button);
        // A progressColor of -1, the default and also the int value of opaque white, leaves the
        // bar's own color.
        if (params.progressColor != -1) {
            progressBar.setProgressColor(params.progressColor);
        }
        extendAreaTop = view.findViewById(R.id.v_extend_area_top);
        extendAreaBottom = view.findViewById(R.id.v_extend_area_bottom);
        resultImage = view.findViewById(R.id.iv_result);
        linkButton = view.findViewById(R.id.tv_link_button);

        // 保持屏幕亮屏
        view.setKeepScreenOn(params.keepScreenOn);

        // 设置是否可取消：类型1不可取消但显示取消按钮，类型2只能通过返回键取消
        if (!params.cancelable) {
            // When cancelable is false, cancelType is ignored: the fragment cannot be cancelled
            // and has no cancel button. Default params land here.
            this.setCancelable(false);
            cancelButton.setVisibility(View.GONE);
        } else if (params.cancelType == 1) {
            this.setCancelable(false);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            // setCancelable(true) lets the back key cancel the dialog, which reaches onCancel.
            this.setCancelable(true);
            if (params.cancelType == 2) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
        }

        // 显示 Link
        if (!TextUtils.isEmpty(params.linkText)) {
            // LinkMovementMethod lets the span on the text receive taps; the span covers the whole
            // link text.
            linkButton.setMovementMethod(LinkMovementMethod.getInstance());
            linkButton.setClickable(true);
            SpannableString spannableString = new SpannableString(params.linkText);
            spannableString.setSpan(new LinkClickSpan(this, spannableString), 0, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            linkButton.setText(spannableString);

            Context context = this.getContext();
            if (context != null) {
                // A transparent highlight keeps the link text from showing a pressed background
                // after a tap.
                linkButton.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
            }
        }

        // 初始化进度显示Views
        resultImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(params.indeterminate);
        if (!params.indeterminate) {
            // The bar always works in percent: its max is fixed at 100 and progress is scaled, for
            // example progress 30 of max 120 gives 30 * 100 / 120 = 25.
            progressBar.setMax(100);
            if (params.max > 0) {
                progressBar.setProgress((int) (params.progress * 100 / params.max));
            }
        }
        percentageView.setVisibility(params.indeterminate ? View.GONE : View.VISIBLE);
        progressValueView.setVisibility(params.indeterminate ? View.GONE : View.VISIBLE);
        // Hides only the progress/max text; the percentage stays visible.
        if (params.hideProgressValue) {
            progressValueView.setVisibility(View.GONE);
        }
        subMessageView.setVisibility(View.GONE);

        // 初始化按钮
        cancelButton.setOnClickListener(new CancelButtonClickListener(this));
        doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(new DoneButtonClickListener(this));

        // 处理初始参数
        params.indeterminate = params.max <= 1;
        progressBar.setIndeterminate(params.indeterminate);
        percentageView.setVisibility(params.indeterminate ? View.GONE : View.VISIBLE);
        // Fills the texts and the bar only for determinate progress; for example progress 3 of max
        // 4 shows 75 in the percentage string and "3/4" as the value.
        if (!params.indeterminate && params.max > 0) {
            int progress = (int) (params.progress * 100 / params.max);
            percentageView.setText(getString(R.string.th_percentage_text, progress));
            progressBar.setProgress(progress);
            progressValueView.setText(params.progress + "/" + params.max);
        }

        // 设置文案
        messageView.setText(params.message);

        // In result mode every progress element, the link and the second button are hidden,
        // leaving only the done button and the result image. This overrides the cancel button
        // setup above.
        if (resultView) {
            // 显示结果界面
            messageView.setText(params.message);
            doneButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            percentageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressValueView.setVisibility(View.GONE);
            subMessageView.setVisibility(View.GONE);
            linkButton.setVisibility(View.GONE);

            resultImage.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.GONE);

            int resId;
            boolean tint = true;
            // Uses the code from DialogStateMapper.ordinal(dialogState): 2 selects the warning
            // image, 1 the failure image, and 0 or any other value the success image. Only the
            // success image keeps tint set to true.
            switch (DialogStateMapper.ordinal(dialogState)) {
                case 2:
                    // warning
                    resId = R.drawable.th_ic_vector_warning;
                    tint = false;
                    break;
                case 1:
                    // error
                    resId = R.drawable.th_ic_vector_failed;
                    tint = false;
                    break;
                case 0:
                default:
                    // normal
                    resId = R.drawable.th_ic_vector_success;
                    break;
            }

            resultImage.setImageResource(resId);
            // Tinting is skipped when no context is attached or when the resource id obtained for
            // colorPrimary is 0.
            if (tint && this.getContext() != null) {
                int resolvedId = y.B(this.getContext(), R.attr.colorPrimary, R.color.th_primary);
                if (resolvedId != 0) {
                    resultImage.setColorFilter(ContextCompat.getColor(this.getContext(), resolvedId));
                }
            }

            // 结果界面也可以设置为点击取消
            this.setCancelable(true);
        }

        // 确定 Listener
        if (savedInstanceState != null && getActivity() instanceof ProgressHost) {
            // This happens only on recreation, because the listener object is not saved. If the
            // host has no listener registered for params.key, a MissingListenerRunnable is posted
            // to run after this method returns; otherwise the listener is looked up by listenerId.
            // On a fresh creation the listener field keeps whatever was assigned to it.
            ProgressHost host = (ProgressHost) getActivity();
            if (!host.isListenerRegistered(params.key)) {
                (new Handler()).post(new MissingListenerRunnable(this));
            } else {
                if (listenerId != null) {
                    listener = host.getListener(listenerId);
                }
            }
        }
        return view;
    }

    /**
     * First dismisses the secondary alertDialog if it is still showing, so it is not left on
     * screen after this fragment goes away. It then reports onDismissed before the framework's own
     * dismissal runs.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (listener != null) {
            listener.onDismissed(this);
        }

        super.onDismiss(dialog);

    }

    /**
     * Saves the four values onCreateView restores. The listener is not saved and has to be
     * recovered through ProgressHost using listenerId.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_PARAMETER, params);
        outState.putString(KEY_LISTENER_ID, listenerId);
        outState.putBoolean(KEY_IS_RESULT_VIEW, resultView);
        outState.putInt(KEY_DIALOG_STATE, DialogStateMapper.ordinal(dialogState));
        super.onSaveInstanceState(outState);
    }

    /**
     * onCancelled and onResultDismissed come from onCancel, depending on resultView, and
     * onDismissed comes from onDismiss.
     */
    public interface ProgressListener {
        void onAction(ProgressDialogFragment progressDialogFragment, String action);

        void onCancelled(ProgressDialogFragment progressDialogFragment);

        void onDismissed(ProgressDialogFragment progressDialogFragment);

        void onResultDismissed(ProgressDialogFragment progressDialogFragment);
    }

    /**
     * Lets the host activity hand the listener back after recreation: isListenerRegistered is
     * called with params.key and getListener with listenerId.
     */
    public interface ProgressHost {

        boolean isListenerRegistered(String key);

        ProgressListener getListener(String key);

    }

    /**
     * Parcel values are read by position, so the write order in writeToParcel must match the read
     * order in the Parcel constructor field for field.
     */
    public static class ProgressParams implements Parcelable {
        // 参数的key
        public String key;
        // 进度信息
        public String message;
        // 进度
        public long progress = 0;
        /**
         * A max of 0 or 1 means indeterminate progress.
         */
        public long max = 0;
        // 是否可以取消
        public boolean cancelable = false;
        /**
         * Applies only when cancelable is true. 1 blocks the back key but shows a cancel button, 2
         * allows only the back key and hides the button, and any other value allows both.
         */
        public int cancelType = 1;
        // 是否为不确定进度（只显示小圈，不显示百分比等）
        public boolean indeterminate = true;
        public boolean hideProgressValue = false;
        public String linkText;
        // 提示文字
        public String hint;
        public boolean keepScreenOn = false;
        public long dismissDelayMillis = 1500;

        @ColorInt public int progressColor = -1;

        public ProgressParams() {

        }

        public ProgressParams(Parcel parcel) {
            key = parcel.readString();
            message = parcel.readString();
            progress = parcel.readLong();
            max = parcel.readLong();
            cancelable = (parcel.readByte() != 0);
            // cancelType is read as an index into the array returned by DialogStateMapper,
            // matching the ordinal written in writeToParcel. An index outside that array throws
            // ArrayIndexOutOfBoundsException.
            cancelType = DialogStateMapper.com$welvelix$common$ui$dialog$ProgressDialogFragment$CancelType$s$values()[parcel.readInt()];
            indeterminate = (parcel.readByte() != 0);
            hideProgressValue = (parcel.readByte() != 0);
            linkText = parcel.readString();
            hint = parcel.readString();
            keepScreenOn = parcel.readByte() != 0;
            dismissDelayMillis = parcel.readLong();
            progressColor = parcel.readInt();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(key);
            parcel.writeString(message);
            parcel.writeLong(progress);
            parcel.writeLong(max);
            parcel.writeByte((byte) (cancelable ? 1 : 0));
            parcel.writeInt(DialogStateMapper.ordinal(cancelType));
            parcel.writeByte((byte) (indeterminate ? 1 : 0));
            parcel.writeByte((byte) (hideProgressValue ? 1 : 0));
            parcel.writeString(linkText);
            parcel.writeString(hint);
            parcel.writeByte((byte) (keepScreenOn ? 1 : 0));
            parcel.writeLong(dismissDelayMillis);
            parcel.writeInt(progressColor);
        }

        /**
         * Required by the Parcelable contract; getParcelable uses it to rebuild params from the
         * arguments or the saved state.
         */
        public static final Creator<ProgressParams> CREATOR = new Creator<ProgressParams>() {
            @Override
            public ProgressParams createFromParcel(Parcel parcel) {
                return new ProgressParams(parcel);
            }

            @Override
            public ProgressParams[] newArray(int size) {
                return new ProgressParams[size];
            }
        };


    }

}
