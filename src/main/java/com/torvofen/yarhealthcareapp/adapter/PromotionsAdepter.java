/*
 * Shows promotions as RecyclerView cards, each with a title and a thumbnail image. getItemCount
 * caps the cards at three unless showAll is set, and onCreateViewHolder inflates
 * raw_promotions_adepter into a PromotionViewHolder. onBindViewHolder fills the title, loads the
 * image through Glide and attaches an AdapterItemClickListener built with this adapter and the
 * position.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ItemClickListener;
import unnamed.ViewInflater;

public class PromotionsAdepter extends RecyclerView.Adapter<PromotionsAdepter.PromotionViewHolder> {
    public Context context;
    public List<PromotionalVideoModel> promotions;
    public boolean showAll = false, enabled;

    public PromotionsAdepter(Context context, List<PromotionalVideoModel> promotions, boolean showAll, boolean enabled) {
        this.context = context;
        this.promotions = promotions;
        this.showAll = showAll;
        this.enabled = enabled;
    }

    /**
     * For example, eight promotions with showAll false give 3 cards and two give 2; an empty list
     * gives 0.
     */
    @Override
    public int getItemCount() {
        // Without showAll only the first three entries are shown
        if (showAll) {
            return promotions.size();
        } else if (promotions.size() >= 3) {
            return 3;
        } else if (promotions.size() == 0) {
            return 0;
        } else {
            return promotions.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionViewHolder holder, int position) {
        holder.titleText.setText(promotions.get(position).getPromotionName());
        // The thumbnail URL goes through StaticData.appendBaseUrl before loading. Glide shows the
        // placeholder and a half-resolution preview from thumbnail(0.5f) until the full image
        // arrives, and it replaces any earlier request on the same ImageView.
        Glide.with(context)
                .load(StaticData.appendBaseUrl(context, promotions.get(position).getThumbnailImageUrl()))
                .thumbnail(0.5f)
                .placeholder(R.drawable.promotion_placeholder)
                .into(holder.thumbnailImage);
        holder.cardLayout.setOnClickListener(new AdapterItemClickListener(this, position));
    }

    @NonNull
    @Override
    public PromotionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_promotions_adepter, parent, false);
        // No listener is passed here; row clicks are wired on each bind in onBindViewHolder.
        PromotionViewHolder promotionsViewHolder = new PromotionViewHolder(view, null);
        return promotionsViewHolder;
    }

    /**
     * Inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView thumbnailImage;
        public LinearLayout cardLayout;

        public PromotionViewHolder(View itemView, final ItemClickListener clickListner) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvRawPromotionsTitle);
            thumbnailImage = itemView.findViewById(R.id.ivRawPromotions);
            cardLayout = itemView.findViewById(R.id.llRawPromotionsCard);
        }
    }
}
