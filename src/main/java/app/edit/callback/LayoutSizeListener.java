/*
 * Sizes the main screen's banner video once layout is known. Its width becomes the screen width,
 * and its height reaches at least the item container's top and at least one screen width, plus 90
 * dp.
 */
package app.edit.callback;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ScreenUtils2;

import welmero.photoeditor.photoai.main.ui.activity.MainActivity;

public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public LayoutSizeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity mainActivity = this.activity;
        // The flag makes the sizing run only once; every later layout pass returns at once.
        if (!mainActivity.hasPendingState) {
            mainActivity.hasPendingState = true;

            int[] location = new int[2];
            mainActivity.itemContainer.getLocationOnScreen(location);
            int screenWidth = ScreenUtils2.getScreenWidth();

            int containerY = location[1];
            // The height is max(container top, screen width) plus 90 dp. For example, a top of 600
            // px, a width of 1080 px and 90 dp as 270 px give 1350 px.
            int calculatedHeight = ScreenUtils2.dpToPx(90.0F) + containerY;

            if (calculatedHeight < ScreenUtils2.dpToPx(90.0F) + screenWidth) {
                calculatedHeight = ScreenUtils2.dpToPx(90.0F) + screenWidth;
            }

            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) mainActivity.bannerVideo.getLayoutParams();

            // If the layout params are null, the video is left unsized.
            if (params != null) {
                params.width = screenWidth;
                params.height = calculatedHeight;
                mainActivity.bannerVideo.setLayoutParams(params);
            }
        }
    }
}
