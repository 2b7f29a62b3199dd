/*
 * Keeps ResultPreviewFragment's page state in step with the pager. On each selected page it
 * records the index and the matching avatar URL, then rewrites the counter title. For example,
 * selecting position 2 of 5 URLs sets currentIndex to 2 and passes 3 and 5 to uploading_count.
 */
package app.avatar.result;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ResultPreviewFragment fragment;
    public final AppCompatTextView titleView;

    public PageChangeListener(ResultPreviewFragment fragment, AppCompatTextView titleView) {
        this.fragment = fragment;
        this.titleView = titleView;
    }
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.currentIndex = position;
        fragment.currentPath = fragment.avatarUrls.get(position);
        titleView.setText(
                fragment.getResources().getString(
                        R.string.uploading_count,
                        fragment.currentIndex + 1,
                        fragment.avatarUrls.size()
                )
        );
    }
}
