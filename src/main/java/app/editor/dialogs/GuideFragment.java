/*
 * Shows the colorize guide page. onCreateView inflates a comparison view and loads its bitmaps on
 * a one-off background thread through ColorizeLoadRunnable. onResume starts a handler loop that
 * sweeps the comparison's center line from one third of the screen width past two thirds and back.
 * minPosition, maxPosition, centerPosition, forward and finished are shared by onResume and that
 * loop. Once finished is set, later resumes do not post the loop again, and onPause removes a
 * pending step.
 */
package app.editor.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.view.GuideComparisonView;

public class GuideFragment extends Fragment {

    /**
     * Set in onCreateView. The slide loop skips positioning while this is still null.
     */
    public GuideComparisonView comparisonView;

    public int minPosition = 0;
    public int maxPosition = 0;
    public int centerPosition = 0;
    public boolean finished = false;
    public boolean forward = true;
    public Bitmap vagueBitmap;
    public Bitmap colorizedBitmap;
    public Handler handler;
    public Context context;
    /**
     * Read by FragmentSlideListener, which casts it to FunctionPagerAdapter.PagerListener. It may
     * be null.
     */
    public Callback listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_guide_colorize, container, false);
        Bundle args = getArguments();
        if (args != null) {
            args.getBoolean("isNeedShowTip", true);
        }

        comparisonView = view.findViewById(R.id.ai_draw_view);
        comparisonView.setIsNeedShowTip(false);

        // shutdown after execute lets the queued load run to the end and then lets the thread
        // exit. The executor takes no further tasks.
        ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
        loadExecutor.execute(new ColorizeLoadRunnable(this));
        loadExecutor.shutdown();

        AppCompatImageView nextButton = view.findViewById(R.id.iv_next);
        nextButton.setOnClickListener(new GuideClickListener(this));
        comparisonView.setOnSlideListener(new FragmentSlideListener(this));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // Moves the center line right, then back left until it passes the minimum position
    public Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            if (comparisonView != null) {
                // Example: on a screen 1080 px wide, min is 360 and max is 720. The line moves +15
                // per step while it is at or below 720, so it ends at 735 after 25 steps. It then
                // moves -20 per step, and after 19 steps it reaches 355, which is below 360.
                if (centerPosition <= maxPosition && forward) {
                    centerPosition += 15;
                } else {
                    forward = false;
                    centerPosition -= 20;
                }
                // finished is tested after the move, so the last position drawn is just below
                // minPosition.
                if (centerPosition < minPosition) {
                    finished = true;
                }
                comparisonView.setCenterLinePosition(centerPosition);
            }

            if (!finished) {
                // Re-posts itself every 8 ms, so the example sweep of 44 steps takes roughly 350
                // ms plus frame time.
                handler.postDelayed(this, 8);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume from the current screen width.
        minPosition = ScreenUtils.getScreenWidth(getContext()) / 3;
        maxPosition = ScreenUtils.getScreenWidth(getContext()) * 2 / 3;
        // Resets only the position. forward is not reset, so after a resume that follows the turn,
        // the next step moves left from minPosition and ends the sweep.
        centerPosition = minPosition;
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onResume.
        handler = new Handler();
        if (!finished) {
            handler.postDelayed(slideRunnable, 8);
        } else {
            handler.removeCallbacks(slideRunnable);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(slideRunnable);
        }
    }

    /**
     * Declares no methods. Its only use here is as the type of listener.
     */
    public interface Callback {
    }
}
