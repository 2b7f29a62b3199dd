/*
 * Shows a before/after comparison view and, once the fragment resumes, sweeps its divider from one
 * third of the screen width past two thirds and back, then turns on the view's tip. The images
 * load on a single-thread executor through LoadEnhanceImagesTask. The next arrow is handled by
 * GuideClickListener2 and slide events by FragmentSlideListenerB. The sweep state lives in fields
 * that onResume, onPause and slideRunnable all share, and every frame runs on the handler created
 * in onResume.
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

public class GuideEnhanceFragment extends Fragment {
    public Context context;

    public GuideComparisonView comparisonView;

    public Bitmap originalBitmap;
    public Bitmap enhancedBitmap;

    public Handler handler;
    /**
     * Divider x positions in pixels. onResume sets start to one third and end to two thirds of the
     * screen width.
     */
    public int startPosition = 0, endPosition = 0, currentPosition = 0;
    /**
     * finished stays true once a sweep ends, so later resumes do not replay it. forward turns
     * false at the turning point and nothing here sets it back.
     */
    public boolean finished = false, forward = true;

    // Sweeps the center line to the end position, back past the start, then shows the tip
    public Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            if(comparisonView != null) {
                // Trace on a 1080 px wide screen, where start is 360 and end is 720. Moving +15
                // per tick, the divider first passes 720 at 735. It then moves −20 per tick and
                // stops at 355, the first value below 360.
                if(currentPosition > endPosition || !forward) {
                    forward = false;
                    currentPosition -= 20;
                } else {
                    currentPosition += 15;
                }

                if(currentPosition < startPosition) {
                    finished = true;
                }

                comparisonView.setCenterLinePosition(currentPosition);
            }

            if(!finished) {
                handler.postDelayed(this, 8);
            } else {
                if(comparisonView != null)
                    comparisonView.setIsNeedShowTip(true);
                // Only this finishing branch enables the tip, after the last divider position has
                // been set.
                handler.removeCallbacks(this);
            }
        }
    };

    public GuideListener listener;

    public interface GuideListener {
    }

    public GuideEnhanceFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.view_fragment_guide_enhance, container, false);
        comparisonView = view.findViewById(R.id.ai_draw_view);
        comparisonView.setIsNeedShowTip(false);
        // The executor takes one task and is shut down at once; shutdown still lets the queued
        // load run but accepts nothing new.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new LoadEnhanceImagesTask(this));
        service.shutdown();
        AppCompatImageView nextImage = view.findViewById(R.id.iv_next);
        nextImage.setOnClickListener(new GuideClickListener2(this));

        comparisonView.setOnSlideListener(new FragmentSlideListenerB(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Positions are recomputed and currentPosition is reset on every resume, but forward is
        // not reset. A sweep paused after its turn therefore moves backward from start and
        // finishes on the next tick.
        startPosition = ScreenUtils.getScreenWidth(getContext()) / 3;
        endPosition = ScreenUtils.getScreenWidth(getContext()) * 2 / 3;
        currentPosition = startPosition;
        // The new Handler uses the calling thread's looper, and onPause removes the pending frame
        // from it.
        handler = new Handler();
        if(!finished) {
            handler.postDelayed(slideRunnable, 8);
        } else {
            handler.removeCallbacks(slideRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // handler is still null if onResume has not run yet.
        if (handler != null) {
            handler.removeCallbacks(slideRunnable);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
