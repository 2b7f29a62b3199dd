package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's title bar: a back button, the title and buttons on the right. The public fields and
 * a {@link Configure} from {@link #getConfigure()} are set first; {@link Configure#apply()} then
 * shows them.
 */
public class TitleBar extends LinearLayout {
    public List<ButtonInfo> rightButtonInfos = new ArrayList<>();
    public float titleElevation;
    public int titleBackgroundColor;
    public int titleTextColor;
    public final DisplayOptions displayOptions = new DisplayOptions();

    public String title;
    public View.OnClickListener backButtonClickListener;

    public final ImageView backView;
    public final TextView titleView;
    public final LinearLayout rightButtonsLayout;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.th_title_bar, this);
        backView = findViewById(R.id.th_iv_title_back);
        titleView = findViewById(R.id.th_tv_title);
        rightButtonsLayout = findViewById(R.id.th_ll_title_right_buttons);
        titleBackgroundColor = ContextCompat.getColor(context, R.color.th_primary);
        titleTextColor = ContextCompat.getColor(context, R.color.th_title_bar_text);
    }

    public Configure getConfigure() {
        return new Configure(this);
    }

    /**
     * Title modes of the bar; a title is set for a mode.
     */
    public enum TitleMode {
        View
    }

    /**
     * lightStyle: a light bar, so the back button is drawn dark.
     */
    public static class DisplayOptions {
        public boolean lightStyle;
    }

    /**
     * The listener a right button is created with; it declares no callback.
     */
    public interface TitleBarListener {
    }

    public static class IconInfo {
        public final int drawableRes;

        public IconInfo(int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }

    public static class TextInfo {
        public final int textRes;

        public TextInfo(int textRes) {
            this.textRes = textRes;
        }
    }

    /**
     * A right button: its icon when the icon resource is not 0, otherwise its text.
     */
    public static class ButtonInfo {
        public final IconInfo iconInfo;
        public final TextInfo textInfo;
        public final TitleBarListener listener;

        public ButtonInfo(IconInfo iconInfo, TextInfo textInfo, TitleBarListener listener) {
            this.iconInfo = iconInfo;
            this.textInfo = textInfo;
            this.listener = listener;
        }
    }

    public static class Configure {
        public final TitleBar titleBar;

        public Configure(TitleBar titleBar) {
            this.titleBar = titleBar;
        }

        public Configure setTitle(TitleMode mode, String title) {
            titleBar.title = title;
            return this;
        }

        public Configure setBackButtonClickListener(View.OnClickListener listener) {
            titleBar.backButtonClickListener = listener;
            return this;
        }

        /**
         * Shows the title, colours, back button (only with a listener) and right buttons.
         */
        public void apply() {
            TitleBar bar = titleBar;
            Context context = bar.getContext();
            bar.setBackgroundColor(bar.titleBackgroundColor);
            bar.setElevation(bar.titleElevation);
            bar.titleView.setText(bar.title);
            bar.titleView.setTextColor(bar.titleTextColor);
            bar.backView.setColorFilter(ContextCompat.getColor(context,
                    bar.displayOptions.lightStyle ? R.color.th_title_bar_text_light : R.color.th_title_bar_text));
            bar.backView.setVisibility(bar.backButtonClickListener != null ? VISIBLE : GONE);
            bar.backView.setOnClickListener(bar.backButtonClickListener);
            bar.rightButtonsLayout.removeAllViews();
            for (ButtonInfo info : bar.rightButtonInfos) {
                if (info.iconInfo != null && info.iconInfo.drawableRes != 0) {
                    ImageView icon = new ImageView(context);
                    icon.setImageResource(info.iconInfo.drawableRes);
                    bar.rightButtonsLayout.addView(icon);
                } else if (info.textInfo != null) {
                    TextView text = new TextView(context);
                    text.setText(info.textInfo.textRes);
                    text.setTextColor(bar.titleTextColor);
                    bar.rightButtonsLayout.addView(text);
                }
            }
        }
    }
}
