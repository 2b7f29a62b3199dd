/*
 * Keeps its own growing list of animate templates, filled only through addVisibleItems. That
 * method appends templates whose premium flag is set and skips the rest. Each row shows the
 * template's title string and a badge when looping is true. It also loads gifUrl with rounded
 * corners over a placeholder. onCreateViewHolder stores the latest parent context in a public
 * field.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.R;

import java.util.ArrayList;
import java.util.List;

import app.model.AnimateTemplate;
import app.util.ScreenUtils2;

/**
 * Shows animate templates as images loaded from their URLs. Row clicks go through
 * AnimateTemplateClickListener.
 */
public class ResultAnimateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener listener;
    public Context context;
    /**
     * Final, and never cleared here. Each addVisibleItems call appends, so a template passed twice
     * appears twice.
     */
    public final List<AnimateTemplate> items = new ArrayList();

    public interface OnItemClickListener {
        void onItemClick(AnimateTemplate animateTemplate);
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public final ResultAnimateAdapter adapter = ResultAnimateAdapter.this;
        public final AppCompatImageView image;
        public final ImageView proBadge;

        public ResultViewHolder(@NonNull View view) {
            super(view);
            this.image = (AppCompatImageView) view.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.iv_item);
            this.proBadge = (ImageView) view.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.iv_pro);
            view.setOnClickListener(new AnimateTemplateClickListener(this));
        }
    }

    /**
     * Given [premium, non-premium, premium], two rows are added. The full redraw then shows them.
     */
    public void addVisibleItems(@NonNull List<AnimateTemplate> list) {
        for (AnimateTemplate animateTemplate : list) {
            if (animateTemplate.premium) {
                this.items.add(animateTemplate);
            }
        }
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ResultViewHolder resultViewHolder = (ResultViewHolder) viewHolder;
        AnimateTemplate animateTemplate = this.items.get(position);
        // The badge follows looping, not premium, so a premium template that doesn't loop shows no
        // badge.
        if (animateTemplate.looping) {
            resultViewHolder.proBadge.setVisibility(0);
        } else {
            resultViewHolder.proBadge.setVisibility(8);
        }
        String url = animateTemplate.gifUrl;
        // Set visible on every bind, so a recycled image is never left hidden.
        resultViewHolder.image.setVisibility(0);
        ((TextView) resultViewHolder.itemView.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.tv_template_name)).setText(animateTemplate.titleResId);
        int imageResId = animateTemplate.imageResId;
        // If imageResId is 0, the library's default placeholder is used. Otherwise the template's
        // own image shows until the URL loads.
        int placeholderRes = imageResId == 0 ? R.drawable.picture_image_placeholder : imageResId;
        // The corner radius is 16 dp converted to pixels.
        Glide.with(resultViewHolder.image.getContext()).load(url)
                .transform(new RoundedCorners(ScreenUtils2.dpToPx(16.0f)))
                .placeholder(placeholderRes).into(resultViewHolder.image);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Replaced on each holder creation. Bind in this class does not read it.
        this.context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                photo.enhancer.ai.avatar.removal.cutout.retouch.R.layout.view_item_result_animate, viewGroup, false);
        return new ResultViewHolder(view);
    }
}
