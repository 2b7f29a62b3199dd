/*
 * Shows a developer screen listing app state (install time, launch count, version code, channels,
 * device and user ids, installer, two image quality numbers and two debug flags) and lets each
 * value be copied or changed. refreshInfoList rebuilds every row from preferences and system
 * services on each call. Taps on operation rows reach itemClickListener, which dispatches on the
 * row id: it either edits a preference and rebuilds the list, or opens one of the nested dialog
 * fragments. The launch count and version code dialogs cast their host back to this activity to
 * trigger a rebuild, so they must be shown from it. Toggle rows go through toggleClickListener,
 * which stores the flag and reads it back for a toast.
 */
package welmero.photoeditor.photoai.main.ui.developer;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewTextKeyValue;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;

import app.ads.director.DialogStateMapper;
import app.common.Logger;
import app.UserIdProvider;
import app.ui.dialog.BaseDialogFragment;
import lib.toolkit.common.ui.thinklist.ThinkListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.billing.ChannelHelper;
import app.storage.prefs.PrefStore;
import app.developer.listener.AdvertisingIdTask;
import app.developer.listener.MiscInfoCloseListener;
import app.developer.listener.QualityDialogListener;
import app.developer.listener.QualityResetDialogListener;
import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class MiscInfoDebugActivity extends PCBaseActivity {
    /**
     * Shared by the activity and its nested fragments for debug logging of the push token,
     * installer package and typed version code.
     */
    public static final Logger logger = new Logger(Logger.formatTag(""));
    /**
     * Replaced by a new row on every refreshInfoList call, so any reference held to an older row
     * stops matching what the list shows after a refresh.
     */
    public ThinkListItemViewOperation advertisingIdItem;

    /**
     * Copied to the clipboard by row 7, but only when it is non-empty; while null, a tap on that
     * row does nothing.
     */
    public String pushToken;

    /**
     * The ids tested here are the ids given to the rows in refreshInfoList. Row 8 has this
     * listener but no branch, so tapping it does nothing; id 0 rows and row 41 have no listener at
     * all.
     */
    public ThinkListItemView.OnItemClickListener itemClickListener = new ThinkListItemView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, int id) {
            if (id == 1) {
                LaunchCountDialogFragment fragment = new LaunchCountDialogFragment();
                fragment.show(getSupportFragmentManager(), "LaunchCountDialogFragment");
            } else if (id == 2) {
                // Flips between two channels: if the current initial channel is 2 it becomes 1,
                // otherwise it becomes 2. For example, 1 gives 2, 2 gives 1, and 5 gives 2.
                int promotionSourceId = ChannelHelper.getInitialChannel(getApplicationContext()) != 2 ? 2 : 1;
                // The channel is stored in its converted form, while the readable name of the same
                // id is kept under the key that the Promotion Source row reads.
                PrefStore.setInitialChannel(MiscInfoDebugActivity.this, DialogStateMapper.toChannelValue(promotionSourceId));
                String promotionSource = DialogStateMapper.getChannelName(promotionSourceId);
                SharedPreferences.Editor editor = PrefStore.MAIN_PREFS.getEditor(MiscInfoDebugActivity.this);
                // With no editor, only the channel changes and the promotion source keeps its old
                // value.
                if (editor != null) {
                    editor.putString("promotion_source", promotionSource);
                    editor.apply();
                }
                // Rebuilds the list so the Initial Channel row shows the newly stored channel.
                refreshInfoList();
            } else if (id == 3) {
                // Resets the initial channel to the build's default channel, so after the rebuild
                // the Initial Channel and Build Channel rows show the same name.
                PrefStore.setInitialChannel(MiscInfoDebugActivity.this, DialogStateMapper.toChannelValue(ChannelHelper.findDefaultChannel()));
                refreshInfoList();
            } else if (id == 7) {
                if (!TextUtils.isEmpty(pushToken)) {
                    // ctrl + C
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, pushToken));
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    logger.debug("===>" + pushToken, null);
                }

            } else if (id == 9) {
                if (TextUtils.isEmpty(null)) {
                    Toast.makeText(MiscInfoDebugActivity.this, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show();
                } else {
                    // ctrl + C
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();

                }

            } else if (id == 10) {
                // The stored value travels in the "version_code" argument, and
                // UpdateVersionCodeDialogFragment reads it back to prefill its field.
                long oldVersionCode = PrefStore.getFirstInstallVersionCode(MiscInfoDebugActivity.this);
                UpdateVersionCodeDialogFragment fragment = new UpdateVersionCodeDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("version_code", oldVersionCode);
                fragment.setArguments(bundle);
                fragment.showSafely(MiscInfoDebugActivity.this, "UpdateVersionCodeDialogFragment");
            } else if (id == 11) {
                InstallTimeDialogFragment fragment = new InstallTimeDialogFragment();
                fragment.show(getSupportFragmentManager(), "InstallTimeDialogFragment");
            } else if (id == 42) {
                // The id is read again at tap time instead of being taken from the row, so the
                // copy reflects the current value even if it changed after the last refresh.
                String pushInstanceToken = UserIdProvider.getUserId(MiscInfoDebugActivity.this);
                if (TextUtils.isEmpty(pushInstanceToken)) {
                    Toast.makeText(MiscInfoDebugActivity.this, "DcUserIdentityId is not found", Toast.LENGTH_SHORT).show();
                } else {
                    // ctrl + C
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, pushInstanceToken));
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    Log.e("", "DcUserIdentityId instance id: ====>" + pushInstanceToken);
                }
            } else if (id == 43) {
                // Passed as "currentNumber" and used as the picker's starting value; the picker
                // limits it to 50–100.
                int current = PrefStore.getImageQuality(MiscInfoDebugActivity.this);
                ImageQualityDialogFragment fragment = new ImageQualityDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("currentNumber", current);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), "UserImageQualityDialogFragment");
            } else if (id == 44) {
                // Same hand-off as the image quality row, but this picker's range is 2–5.
                int current = PrefStore.getEditImageQuality(MiscInfoDebugActivity.this);
                EditImageQualityDialogFragment fragment = new EditImageQualityDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("currentNumber", current);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), "UserEditImageQualityDialogFragment");
            }
        }
    };

    /**
     * Each call builds a fresh list and a fresh adapter, so rows appear in the order they are
     * added. Rows created with id 0 are display-only.
     */
    public final void refreshInfoList() {
        List<ThinkListItemView> thinkListItemViewList = new LinkedList<>();
        // Locale.US keeps the digits ASCII; the formatter uses the device's default time zone, so
        // the same instant shows differently across zones.
        SimpleDateFormat buildTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        thinkListItemViewList.add(new ThinkListItemViewTextKeyValue(MiscInfoDebugActivity.this, 0, "Build Time", buildTimeFormat.format(new Date(1686761903202L))));
        // set install time
        SimpleDateFormat installTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The stored install time is epoch milliseconds, which is what the Date constructor
        // expects.
        Date installTime = new Date(PrefStore.getInstallTime(MiscInfoDebugActivity.this));
        ThinkListItemViewOperation installItem = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 11, "Install Time");
        installItem.setValue(installTimeFormat.format(installTime));
        installItem.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(installItem);

        // set build type
        thinkListItemViewList.add(new ThinkListItemViewTextKeyValue(MiscInfoDebugActivity.this, 0, "Build Type", "Release"));

        // set android id
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        thinkListItemViewList.add(new ThinkListItemViewTextKeyValue(MiscInfoDebugActivity.this, 0, "Android Id", androidId));

        ThinkListItemViewOperation launchCountItem = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 1, "Launch Count");
        // Concatenating an empty string turns the int count into the row's text.
        launchCountItem.setValue(PrefStore.getLaunchTimes(MiscInfoDebugActivity.this) + "");
        launchCountItem.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(launchCountItem);

        // set fresh install version code
        ThinkListItemViewOperation freshInstallItem = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 10, "Fresh Install Version Code");
        freshInstallItem.setValue(String.valueOf(PrefStore.getFirstInstallVersionCode(this)));
        freshInstallItem.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(freshInstallItem);

        // set initial channel
        ThinkListItemViewOperation initialChannelItem = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 2, "Initial Channel");

        int initialChannel = ChannelHelper.getInitialChannel(this);
        initialChannelItem.setValue(DialogStateMapper.getChannelName(initialChannel));
        initialChannelItem.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(initialChannelItem);

        // set build channel
        ThinkListItemViewOperation buildChannelItem = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 3, "Build Channel");

        // The build channel comes from the build itself, not from preferences, so row 3 can only
        // reset the initial channel to it, never change it.
        int channel = ChannelHelper.findDefaultChannel();
        buildChannelItem.setValue(DialogStateMapper.getChannelName(channel));
        buildChannelItem.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(buildChannelItem);

        // set advertising id
        advertisingIdItem = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 7, "Google Advertising Id");
        advertisingIdItem.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(advertisingIdItem);

        // get advertising id by another thread
        AsyncTask.execute(new AdvertisingIdTask(MiscInfoDebugActivity.this));

        // Installer
        ThinkListItemViewOperation installerItem = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 8, "BatteryDrainApp Installer");
        // The package manager returns null when no installer is recorded for the app, for example
        // after an install from a development machine, which is shown as "unknown".
        String installer = getPackageManager().getInstallerPackageName(getPackageName());
        logger.debug("app installer: " + installer, null);
        installerItem.setValue(installer == null ? "unknown" : installer);
        installerItem.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(installerItem);

        ThinkListItemViewOperation operation = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 41, "Promotion Source");
        // Mode 0 is MODE_PRIVATE. A missing key yields null, leaving the value blank; the key
        // matches the one written when the Initial Channel row is tapped.
        SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
        operation.setValue(sharedPreferences != null ? sharedPreferences.getString("promotion_source", null) : null);
        // No click listener is set here, so this row is display-only.
        thinkListItemViewList.add(operation);

        ThinkListItemViewOperation pushInstanceTokenItem = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 42, "DC User Identify Id（Tap to Copy)");
        String dcUserId = UserIdProvider.getUserId(this);
        // The id is shown as the row's comment text rather than its value; tapping copies it.
        pushInstanceTokenItem.setComment(dcUserId);
        pushInstanceTokenItem.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(pushInstanceTokenItem);

        // set image quality
        ThinkListItemViewOperation imageQuality = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 43, "Image Quality");
        imageQuality.setValue(String.valueOf(PrefStore.getImageQuality(this)));
        imageQuality.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(imageQuality);

        ThinkListItemViewOperation editImageQuality = new ThinkListItemViewOperation(MiscInfoDebugActivity.this, 44, "Edit Image Quality");
        editImageQuality.setValue(String.valueOf(PrefStore.getEditImageQuality(this)));
        editImageQuality.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(editImageQuality);

        // This first adapter is set while the list does not yet hold the two toggle rows.
        ThinkList thinkList = findViewById(R.id.tlv_infos);
        ThinkListAdapter adapter = new ThinkListAdapter(thinkListItemViewList);
        thinkList.setAdapter(adapter);

        thinkList = findViewById(R.id.tlv_infos);
        // The second adapter wraps the same list object, so rows added below are part of what it
        // shows once it is set.
        adapter = new ThinkListAdapter(thinkListItemViewList);
        SharedPreferences spfs = getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing key, or a null preferences object, counts as off.
        boolean isEdit = spfs == null ? false : spfs.getBoolean("key_edit_use_original_image", false);
        ThinkListItemViewToggle editOriginalImage = new ThinkListItemViewToggle(MiscInfoDebugActivity.this,
                45, "Edit Use Original Image", isEdit);
        // Both toggles share one listener, which tells them apart by the ids 45 and 46.
        editOriginalImage.setToggleButtonClickListener(toggleClickListener);
        thinkListItemViewList.add(editOriginalImage);
        SharedPreferences spfsRate = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean isOpenAppRate = spfsRate == null ? false : spfsRate.getBoolean("key_debug_app_rate", false);
        ThinkListItemViewToggle openAppRate = new ThinkListItemViewToggle(MiscInfoDebugActivity.this,
                46, "Turn on/off - app rate - restrictions", isOpenAppRate);
        openAppRate.setToggleButtonClickListener(toggleClickListener);
        thinkListItemViewList.add(openAppRate);
        // Setting the adapter again makes the list show all sixteen rows: the fourteen added
        // before the first adapter plus the two toggles.
        thinkList.setAdapter(adapter);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain views with the ids tlv_infos, tv_title and iv_settings_back.
        // refreshInfoList looks up tlv_infos, so the content view has to be set before it runs.
        setContentView(R.layout.activity_misc_info_debug);


        TextView tvTitle = findViewById(com.luck.picture.lib.R.id.tv_title);
        tvTitle.setText("Misc Infos");

        ImageView iv_settings_back = findViewById(R.id.iv_settings_back);
        // The close listener is handed the activity so that it can act on it when the back image
        // is tapped.
        iv_settings_back.setOnClickListener(new MiscInfoCloseListener(this));

        // Fills the list the first time; later calls come from row taps and from the nested
        // dialogs.
        refreshInfoList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Offers two list choices, where `which` is the tapped position: 0 sets the launch count to
     * zero, and 1 adds one to it, so 4 becomes 5. Each choice then casts the host to
     * MiscInfoDebugActivity to rebuild its list.
     */
    public static class LaunchCountDialogFragment extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<ListItem> listItems = new ArrayList<>();
            listItems.add(new ListItem(0, "Reset to 0"));
            listItems.add(new ListItem(1, "Increase"));

            AlertBuilder alertBuilder = new AlertBuilder(getActivity());
            alertBuilder.title = "Launch Count";

            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        PrefStore.setLaunchTimes(LaunchCountDialogFragment.this.getActivity(), 0);
                        ((MiscInfoDebugActivity) getActivity()).refreshInfoList();
                    } else if (which == 1) {
                        int launchCount = PrefStore.getLaunchTimes(LaunchCountDialogFragment.this.getActivity());
                        PrefStore.setLaunchTimes(LaunchCountDialogFragment.this.getActivity(), launchCount + 1);
                        ((MiscInfoDebugActivity) getActivity()).refreshInfoList();
                    }
                }
            };

            alertBuilder.items = listItems;
            alertBuilder.itemClickListener = onClickListener;
            // No icon loader is set, so the list items are shown as text only.
            alertBuilder.itemIconLoader = null;
            return alertBuilder.create();
        }
    }

    /**
     * Edits the stored version code in a numeric field prefilled from the "version_code" argument.
     * The dialog stays open until the input parses as an int.
     */
    public static class UpdateVersionCodeDialogFragment extends BaseDialogFragment<MiscInfoDebugActivity> {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = getArguments();
            // The arguments must be present; the id 10 branch in the activity sets them before
            // showing the dialog.
            long value = bundle.getLong("version_code");

            final MaterialEditText editText = new MaterialEditText(getActivity());
            editText.setMetTextColor(ContextCompat.getColor(getActivity(), com.luck.picture.lib.R.color.th_dialog_content_text));
            editText.setFloatingLabel(2);
            editText.setHint("Version Code");
            editText.setText(String.valueOf(value));
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);

            LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            etParams.setMargins(getResources().getDimensionPixelSize(com.luck.picture.lib.R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(com.luck.picture.lib.R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(com.luck.picture.lib.R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(com.luck.picture.lib.R.dimen.th_dialog_content_padding_vertical));
            editText.setLayoutParams(etParams);

            // The input type limits typing to digits, but long values can still be entered; those
            // are caught when the text is parsed.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            AlertBuilder alertBuilder = new AlertBuilder(getActivity());
            alertBuilder.title = "Update Version Code";
            alertBuilder.customView = editText;
            // The null listener is replaced in onShow. A listener set through the builder would
            // dismiss the dialog on every tap, including taps on invalid input.
            alertBuilder.setPositiveButton(com.luck.picture.lib.R.string.ok, null);

            final AlertDialog dialog = alertBuilder.create();
            // The positive button only exists once the dialog is shown, so its click handler is
            // attached here instead of at build time.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button postiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    postiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String input = editText.getText().toString();
                            // An empty field shakes the input and keeps the dialog open.
                            if (TextUtils.isEmpty(input)) {
                                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                                editText.startAnimation(animation);
                            } else {
                                logger.debug("version code: " + input, null);
                                try {
                                    // Digits that overflow an int, for example "3000000000", throw
                                    // NumberFormatException and fall through to the shake below,
                                    // leaving the stored value unchanged.
                                    int version = Integer.parseInt(input);
                                    // The value is stored, then the host list is rebuilt, then the
                                    // dialog closes; the cast requires the host to be
                                    // MiscInfoDebugActivity.
                                    PrefStore.setFreshInstallVersionCode(getActivity(), version);
                                    ((MiscInfoDebugActivity) getActivity()).refreshInfoList();
                                    dialog.dismiss();
                                } catch (NumberFormatException e) {
                                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                                    editText.startAnimation(animation);
                                }
                            }
                        }
                    });
                }
            });

            return dialog;
        }
    }

    /**
     * Lets the edit image quality be picked from 2 to 5 and hands the picker to
     * QualityResetDialogListener, which is attached to the SAVE button.
     */
    public static class EditImageQualityDialogFragment extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Without an activity or arguments there is no context or starting value, so a plain
            // dialog from the base class is returned instead.
            if (getActivity() == null || getArguments() == null) {
                return createAlertDialog();
            }
            FrameLayout parent = new FrameLayout(getActivity());
            NumberPicker picker = new NumberPicker(getActivity());
            picker.setMaxValue(5);
            picker.setMinValue(2);
            // Wrapping is turned off before setValue, so a value outside the range is clamped
            // rather than wrapped. A stored 8 shows as 5, and a stored 0 shows as 2.
            picker.setWrapSelectorWheel(false);
            picker.setValue(getArguments().getInt("currentNumber"));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            picker.setLayoutParams(params);
            // The picker sits in a FrameLayout so that its gravity centers it horizontally inside
            // the dialog's custom view area.
            parent.addView(picker);
            AlertBuilder alertBuilder = new AlertBuilder(getActivity());
            alertBuilder.title = "Setting Edit Image Quality";
            alertBuilder.customView = parent;
            // Cancel has no listener, so it only closes the dialog and nothing is written.
            alertBuilder.setNegativeButton(com.luck.picture.lib.R.string.cancel, null);
            QualityResetDialogListener listener = new QualityResetDialogListener(this, picker);
            alertBuilder.positiveText = "SAVE";
            alertBuilder.positiveListener = listener;
            return alertBuilder.create();
        }
    }

    /**
     * Same layout as the edit quality dialog, but with a range of 50 to 100, and the picker is
     * handed to QualityDialogListener. With wrapping off, a stored 30 shows as 50.
     */
    public static class ImageQualityDialogFragment extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (getActivity() == null || getArguments() == null) {
                return createAlertDialog();
            }
            FrameLayout parent = new FrameLayout(getActivity());
            NumberPicker picker = new NumberPicker(getActivity());
            picker.setMaxValue(100);
            picker.setMinValue(50);
            picker.setWrapSelectorWheel(false);
            picker.setValue(getArguments().getInt("currentNumber"));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            picker.setLayoutParams(params);
            parent.addView(picker);
            AlertBuilder alertBuilder = new AlertBuilder(getActivity());
            alertBuilder.title = "Setting Image Quality";
            alertBuilder.customView = parent;
            alertBuilder.setNegativeButton(com.luck.picture.lib.R.string.cancel, null);
            QualityDialogListener listener = new QualityDialogListener(this, picker);
            alertBuilder.positiveText = "save";
            alertBuilder.positiveListener = listener;
            return alertBuilder.create();
        }
    }

    /**
     * Offers two list choices: position 0 stores a fixed past instant as the install time, and
     * position 1 stores the current time.
     */
    public static class InstallTimeDialogFragment extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<ListItem> listItems = new ArrayList<>();
            listItems.add(new ListItem(0, "Reset to Show Ads"));
            listItems.add(new ListItem(1, "Set to Current"));

            AlertBuilder alertBuilder = new AlertBuilder(getActivity());
            alertBuilder.title = "Change Install Time";

            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Neither branch rebuilds the host list, so the Install Time row keeps its old
                    // text until the next refreshInfoList call.
                    if (which == 0) {
                        // 2000-01-01 00:00:00 UTC
                        PrefStore.setInstallTime(InstallTimeDialogFragment.this.getActivity(), 946684800000L);
                    } else if (which == 1) {
                        Date date = new Date();
                        PrefStore.setInstallTime(InstallTimeDialogFragment.this.getActivity(), date.getTime());
                    }
                }
            };

            alertBuilder.items = listItems;
            alertBuilder.itemClickListener = onClickListener;
            alertBuilder.itemIconLoader = null;
            return alertBuilder.create();
        }
    }

    /**
     * As an instance field initializer, this runs during construction, before onCreate, so
     * refreshInfoList never sees it as null even though it is declared last.
     */
    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleClickListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        @Override
        public void onToggleChanged(View view, int position, int itemId, boolean isOn) {
            if (itemId == 45) {
                SharedPreferences.Editor spef = PrefStore.MAIN_PREFS.getEditor(getApplicationContext());
                if (spef != null) {
                    // apply writes to disk asynchronously, while the read below goes through the
                    // "main" preferences file; the toast reports whatever that file returns for
                    // the key.
                    spef.putBoolean("key_edit_use_original_image", isOn).apply();
                }
                SharedPreferences spfsRate = getSharedPreferences("main", Context.MODE_PRIVATE);
                // The result is read from the same key that was just written, so the toast shows
                // the stored value, not only the toggle's own state.
                boolean isOpenAppRate = spfsRate == null ? false : spfsRate.getBoolean("key_edit_use_original_image", false);
                Toast.makeText(getApplicationContext(), "Edit Use Original Image is :" + isOpenAppRate, Toast.LENGTH_SHORT).show();
            } else if (itemId == 46) {
                SharedPreferences.Editor spef = PrefStore.MAIN_PREFS.getEditor(getApplicationContext());
                if (spef != null) {
                    spef.putBoolean("key_debug_app_rate", isOn).apply();
                }
                SharedPreferences spfsRate = getSharedPreferences("main", Context.MODE_PRIVATE);
                // Read back the same way for the app rate flag; a missing key reports false.
                boolean isOpenAppRate = spfsRate == null ? false : spfsRate.getBoolean("key_debug_app_rate", false);
                Toast.makeText(getApplicationContext(), "DebugAppRate is :" + isOpenAppRate, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public boolean canToggle(View view, int itemPosition, int itemId, boolean isOn) {
            // Returning true lets every toggle change without a check, for both rows.
            return true;
        }
    };
}
