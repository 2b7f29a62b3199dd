/*
 * Provides a DialogFragment base that applies a no-frame style resolved from the host theme in
 * onCreate, then shows or dismisses itself with checks on the host activity's state. When the host
 * is a paused ThinkActivity, showSafely does not show the dialog; it queues a DialogShowTask in
 * the activity's pending task list instead. AlertBuilder collects the title, icon, buttons and
 * message, or a custom view or list items. Its create() inflates th_alert_dialog, fills either an
 * image-title or a plain-title variant of the title and message areas, and sets the result as the
 * AlertDialog's content. List rows are drawn by ListAdapter, which caches child views in a
 * ListItemHolder, and row clicks reach the builder's itemClickListener through ItemClickHandler.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.R;

import app.activity.ActivityTaskCallback;
import app.activity.DialogShowTask;
import d.j.b.f.e.k.y;

import java.util.List;

/**
 * Dialog的基类
 */
public class BaseDialogFragment<HOST_ACTIVITY extends FragmentActivity> extends DialogFragment {

    /**
     * Finishes the host activity while the fragment is attached; when getActivity() returns null
     * nothing happens.
     */
    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Picks the dismiss call by activity type. For a ThinkActivity it uses
     * dismissAllowingStateLoss, and only while the fragment is added and not detached, so a
     * dismiss after the state is saved does not fail. Any other activity gets a plain dismiss. A
     * null activity is a no-op.
     */
    public void dismissSafely(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        if (activity instanceof ThinkActivity) {
            ThinkActivity t = (ThinkActivity) activity;
            if (isAdded() && !isDetached()) {
                try {
                    // An IllegalStateException thrown here is swallowed and the dialog stays as it
                    // was.
                    dismissAllowingStateLoss();
                } catch (IllegalStateException e) {
                }
            }
        } else {
            // A plain dismiss commits normally, so on these hosts the caller must not call this
            // after the activity has saved its state.
            dismiss();
        }
    }

    /**
     * Returns an AlertDialog built from a fresh AlertBuilder with no title, message, buttons or
     * items set. It also posts a runnable that, on a later pass of the current thread's looper,
     * dismisses this fragment through dismissSafely if an activity is still attached.
     */
    public Dialog createAlertDialog() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The activity is read again inside the runnable because the fragment may have
                // been detached between posting and running.
                if (BaseDialogFragment.this.getActivity() == null) {
                    return;
                }
                dismissSafely(BaseDialogFragment.this.getActivity());
            }
        });
        // With every builder field at its default, create() takes the titleMode 0 path with no
        // title image, and hides the title text, the icon and the message view.
        return new AlertBuilder(this.getActivity()).create();
    }

    /**
     * Shows this dialog under the given tag, or defers it when the host is a paused ThinkActivity.
     * In that case the show is wrapped in a DialogShowTask, placed in an ActivityPendingTask with
     * request and result codes of -1, and appended to the activity's pendingTasks list instead of
     * being shown now. A null activity is a no-op.
     */
    public void showSafely(final FragmentActivity activity, final String tag) {
        if (activity == null) {
            return;
        }

        if (activity instanceof ThinkActivity) {
            ThinkActivity t = (ThinkActivity) activity;
            if (t.paused) {
                // Activity 暂停时先加入待处理任务
                DialogShowTask task = new DialogShowTask(t, this, tag);
                ThinkActivity.ActivityPendingTask pendingTask = new ThinkActivity.ActivityPendingTask();
                pendingTask.requestCode = -1;
                pendingTask.resultCode = -1;
                pendingTask.callback = new ActivityTaskCallback(task);
                t.pendingTasks.add(pendingTask);
            } else {
                // The activity is not paused, so the fragment manager can show the dialog
                // directly.
                this.show(t.getSupportFragmentManager(), tag);
            }
        } else {
            this.show(activity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Resolves thNoFrameDialogTheme from the host activity's theme and uses it as the
     * STYLE_NO_FRAME theme. When the attribute is not defined the resolved resourceId is 0 and
     * ThDialogFragment is used instead. With no activity attached the style is left unchanged.
     * This runs before the dialog is created because setStyle only affects dialogs made
     * afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context activity = getActivity();
        if (activity != null) {
            TypedValue value = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.thNoFrameDialogTheme, value, true);
            int resourceId = value.resourceId;
            setStyle(DialogFragment.STYLE_NO_FRAME, resourceId == 0 ? R.style.ThDialogFragment : resourceId);
        }
    }

    /**
     * Lets ListAdapter fill each row's icon. When an adapter has a loader, the icon view is shown
     * on every row; without one it is hidden on every row.
     */
    public interface ItemIconLoader {
        void loadIcon(ImageView imageView, ListItem item, int position);
    }

    /**
     * Reads rows straight from the items list it was given, so the list and the ListItem objects
     * it holds stay shared with the caller. choiceMode picks which selector widget each row shows.
     */
    public static class ListAdapter extends BaseAdapter {
        public List<ListItem> items;
        public int choiceMode;
        public ItemIconLoader iconLoader;

        public ListAdapter(List<ListItem> items, int choiceMode, ItemIconLoader iconLoader) {
            this.items = items;
            this.choiceMode = choiceMode;
            this.iconLoader = iconLoader;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the count is 0.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int i) {
            // A null list gives null; a position outside the list fails in List.get.
            return this.items == null ? null : this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids cannot tell rows apart; ItemClickHandler passes the
            // position instead.
            return 0L;
        }

        /**
         * Reuses a recycled row and the ListItemHolder stored in its tag when one is given.
         * Otherwise it inflates th_alert_dialog_list_item and caches its child views in a new
         * holder. It then binds the icon, name, description and selector for the item at position
         * i.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ListItemHolder holder;
            if (view != null) {
                holder = (ListItemHolder) view.getTag();
            } else {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                holder = new ListItemHolder();
                view = layoutInflater.inflate(R.layout.th_alert_dialog_list_item, viewGroup, false);
                holder.nameView = (TextView) view.findViewById(R.id.tv_name);
                holder.descView = (TextView) view.findViewById(R.id.tv_desc);
                holder.radioButton = (RadioButton) view.findViewById(R.id.rb_select);
                holder.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
                holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
                view.setTag(holder);
            }

            // Unlike getCount, this does not check for a null list. ListView only asks for
            // positions below getCount(), and a count above 0 needs a non-null list.
            ListItem item = this.items.get(i);
            if (this.iconLoader != null) {
                this.iconLoader.loadIcon(holder.iconView, item, i);
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }

            holder.nameView.setText(item.text);
            if (!TextUtils.isEmpty(null)) {
                holder.descView.setText(null);
                holder.descView.setVisibility(View.VISIBLE);
            } else {
                holder.descView.setVisibility(View.GONE);
            }

            // 1: 无选择, 2: 单选, 3: 多选
            if (this.choiceMode == 1) {
                // Mode 1, the value AlertBuilder.create always passes, hides both selectors. A
                // mode other than 1, 2 or 3 touches neither, so a recycled row keeps whatever
                // visibility it had.
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
            } else if (this.choiceMode == 2) {
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                // Each row's radio button only mirrors its own item's checked flag; nothing here
                // keeps just one item checked.
                holder.radioButton.setChecked(item.checked);
            } else if (this.choiceMode == 3) {
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(item.checked);
            }

            return view;
        }
    }

    /**
     * Holds the child views of one list row and is stored as the row's tag, so a recycled row
     * skips findViewById.
     */
    public static class ListItemHolder {
        public TextView nameView;
        public TextView descView;
        public RadioButton radioButton;
        public CheckBox checkBox;
        public ImageView iconView;

        public ListItemHolder() {
        }
    }

    /**
     * Mutable, field-based builder: callers set public fields or use the setters, which resolve
     * resources through the stored context right away, then call create(). In create(), the
     * message area is filled by messageResId first, then message, then customView, then items.
     */
    public static class AlertBuilder {
        public List<ListItem> items;
        public ListAdapter adapter;
        public DialogInterface.OnClickListener itemClickListener;
        public CharSequence message = null;
        /**
         * Used only when greater than 0, and in that case it takes precedence over message.
         */
        public int messageResId = 0;
        public CharSequence title = null;
        public CharSequence positiveText = null;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText = null;
        public DialogInterface.OnClickListener negativeListener;
        public Drawable icon;
        public Drawable titleImage;
        /**
         * Only 0 fills the title area inside the layout; any other value hides v_title_area
         * entirely.
         */
        public int titleMode = 0;
        public int titleBackgroundRes;
        /**
         * Sets the height of the image title area: 1 uses the normal height dimension, 2 the big
         * one, and any other value keeps the layout's own height. It applies only when titleImage
         * is set.
         */
        public int titleStyle = 1;
        /**
         * When true, the title is kept on one line and ellipsized in the middle.
         */
        public boolean singleLineTitle;
        public Context context;
        public ItemIconLoader itemIconLoader;
        /**
         * When nonzero, this layout is inflated into the title area, but only for titleMode 0.
         */
        @LayoutRes
        public int customLayoutRes;
        public OnCustomViewInflated customViewCallback;
        /**
         * Replaces all children of ll_content when neither messageResId nor message is set.
         */
        public View customView;

        /**
         * The default title background is resolved at construction, so assigning
         * titleBackgroundRes afterwards overrides it.
         */
        public AlertBuilder(Context context) {
            this.context = context;
            this.titleBackgroundRes = y.B(context, R.attr.colorThDialogTitleBgPrimary, R.color.th_primary);
        }

        /**
         * The string is resolved now; an id that does not exist makes getString throw
         * Resources.NotFoundException.
         */
        public AlertBuilder setNegativeButton(int negativeTextRes, DialogInterface.OnClickListener listener) {
            this.negativeText = this.context.getString(negativeTextRes);
            this.negativeListener = listener;
            return this;
        }

        /**
         * The button is added in create() only because positiveText is then non-null; the listener
         * may be null.
         */
        public AlertBuilder setPositiveButton(int positiveTextRes, DialogInterface.OnClickListener listener) {
            this.positiveText = this.context.getString(positiveTextRes);
            this.positiveListener = listener;
            return this;
        }

        /**
         * AppCompatResources also loads vector drawables on older platform versions.
         */
        public AlertBuilder setIcon(@DrawableRes int iconRes) {
            this.icon = AppCompatResources.getDrawable(this.context, iconRes);
            return this;
        }

        public AlertBuilder setTitle(@StringRes int titleRes) {
            this.title = this.context.getString(titleRes);
            return this;
        }

        /**
         * Builds the dialog in three stages. The AlertDialog.Builder only receives the positive
         * and negative buttons, each added only when its text is non-null. Next, th_alert_dialog
         * is inflated and its title and message areas are filled from the builder fields. Last,
         * that view becomes the dialog's content with no spacing around it.
         */
        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            if (this.positiveText != null) {
                builder.setPositiveButton(this.positiveText, this.positiveListener);
            }

            if (this.negativeText != null) {
                builder.setNegativeButton(this.negativeText, this.negativeListener);
            }

            // noWindowTitle is true only for titleMode 0, which is the case that fills the title
            // area inside the layout.
            boolean noWindowTitle = this.titleMode == 0;
            // The dialog is created before its content view so that ItemClickHandler can be given
            // the dialog to pass to the listener and to dismiss.
            AlertDialog dialog = builder.create();
            View view = View.inflate(this.context, R.layout.th_alert_dialog, null);
            FrameLayout titleAreaLayout = (FrameLayout) view.findViewById(R.id.v_title_area);
            ListView listView = null;
            boolean showImageTitle;
            // For any titleMode other than 0 the whole title area is hidden, and showImageTitle is
            // false, so tv_message carries the message.
            if (!noWindowTitle) {
                showImageTitle = false;
                titleAreaLayout.setVisibility(View.GONE);
            } else {
                if (this.customLayoutRes != 0) {
                    LayoutInflater inflater = LayoutInflater.from(this.context);
                    // Because titleAreaLayout is passed as the parent, inflate attaches the custom
                    // layout to it and returns titleAreaLayout itself, and that is the view the
                    // callback receives.
                    View customView = inflater.inflate(this.customLayoutRes, titleAreaLayout);
                    if (this.customViewCallback != null) {
                        this.customViewCallback.onCustomViewCreated(customView);
                    }
                }

                if (this.titleImage != null) {
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_image_title);
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageDrawable(this.titleImage);
                    // An animated title image is started here; nothing in this builder stops it.
                    if (this.titleImage instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) this.titleImage;
                        animationDrawable.start();
                    }

                    showImageTitle = true;
                } else {
                    showImageTitle = false;
                }

                View titleAreaTwo;
                ImageView titleIconView;
                TextView titleTextView;
                // The layout has two alternative title rows. With an image title, the second icon
                // and text pair is used and the first row is hidden; without one, the first pair
                // is used and the second row is hidden. For example, a titleImage with the title
                // "Done" puts the text in tv_title_2 and hides v_title_and_icon_1.
                if (showImageTitle) {
                    titleIconView = view.findViewById(R.id.iv_title_icon_2);
                    titleTextView = view.findViewById(R.id.tv_title_2);
                    titleAreaTwo = view.findViewById(R.id.v_title_and_icon_1);
                    titleAreaTwo.setVisibility(View.GONE);
                } else {
                    titleIconView = view.findViewById(R.id.iv_title_icon);
                    titleTextView = view.findViewById(R.id.tv_title);
                    titleAreaTwo = view.findViewById(R.id.v_title_and_icon_2);
                    titleAreaTwo.setVisibility(View.GONE);
                }

                if (this.title != null) {
                    titleTextView.setText(this.title);
                    titleTextView.setVisibility(View.VISIBLE);
                } else {
                    titleTextView.setVisibility(View.GONE);
                }

                if (this.icon != null) {
                    titleIconView.setImageDrawable(this.icon);
                    titleIconView.setVisibility(View.VISIBLE);
                } else {
                    titleIconView.setVisibility(View.GONE);
                }

                if (this.singleLineTitle) {
                    titleTextView.setSingleLine(true);
                    titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }

                // Only the image-title variant gets a fixed height and the titleBackgroundRes
                // background; the plain title keeps the layout's defaults.
                if (showImageTitle) {
                    ViewGroup.LayoutParams lp;
                    if (this.titleStyle == 2) {
                        lp = titleAreaLayout.getLayoutParams();
                        lp.height = this.context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_big_height);
                        titleAreaLayout.setLayoutParams(lp);
                    } else if (this.titleStyle == 1) {
                        lp = titleAreaLayout.getLayoutParams();
                        lp.height = this.context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_normal_height);
                        titleAreaLayout.setLayoutParams(lp);
                    }


                    titleAreaLayout.setBackgroundResource(this.titleBackgroundRes);
                }
            }

            TextView messageTextView;
            // The message view follows the same variant choice as the title, and the other message
            // view is hidden, so at most one is visible.
            if (showImageTitle) {
                messageTextView = view.findViewById(R.id.tv_message_2);
                view.findViewById(R.id.tv_message).setVisibility(View.GONE);
            } else {
                messageTextView = view.findViewById(R.id.tv_message);
                view.findViewById(R.id.tv_message_2).setVisibility(View.GONE);
            }

            messageTextView.setVisibility(View.VISIBLE);
            // Sets the content by priority. For example, with both message and items set only the
            // message shows, the list stays hidden and no adapter is created.
            if (this.messageResId > 0) {
                messageTextView.setText(this.messageResId);
            } else if (this.message != null) {
                messageTextView.setText(this.message);
            } else if (this.customView != null) {
                messageTextView.setVisibility(View.GONE);
                LinearLayout llContent = view.findViewById(R.id.ll_content);
                llContent.removeAllViews();
                llContent.addView(this.customView);
            } else if (this.items != null) {
                messageTextView.setVisibility(View.GONE);
                listView = view.findViewById(R.id.lv_list);
                listView.setVisibility(View.VISIBLE);
                // The adapter is always created in choice mode 1, so rows show no radio button or
                // check box. It is kept in the field so callers can reach it after create().
                this.adapter = new ListAdapter(this.items, 1, this.itemIconLoader);
                listView.setAdapter(this.adapter);
                // ItemClickHandler reads itemClickListener from this builder at click time, so the
                // listener can still be set or changed after create().
                listView.setOnItemClickListener(new ItemClickHandler(this, dialog));
            } else {
                messageTextView.setVisibility(View.GONE);
            }

            if (listView != null) {
                // listView is non-null only on the items branch, so dividers are removed only when
                // a list is shown.
                listView.setDividerHeight(0);
            }

            // Zero spacing on all four sides lets the inflated layout fill the dialog's content
            // area without the default padding.
            dialog.setView(view, 0, 0, 0, 0);
            return dialog;
        }

        /**
         * Receives the view returned when customLayoutRes is inflated into the title area.
         */
        public interface OnCustomViewInflated {
            void onCustomViewCreated(View view);
        }
    }

    /**
     * One list row: text is shown as the row's name, and checked sets the radio button or check
     * box in choice modes 2 and 3.
     */
    public static class ListItem {
        public CharSequence text;
        public boolean checked;

        public ListItem() {
        }

        public ListItem(int id, CharSequence text) {
            this.text = text;
        }


    }
}
