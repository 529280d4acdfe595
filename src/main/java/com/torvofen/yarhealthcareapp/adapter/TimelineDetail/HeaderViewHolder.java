/*
 * Holds a header row of the expandable timeline list, keeping its title text and arrow image. When
 * the expandable-list base class expands or collapses the row, the base behaviour runs first, then
 * the arrow turns half a turn to match the new state.
 */
package com.torvofen.yarhealthcareapp.adapter.TimelineDetail;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.torvofen.yarhealthcareapp.R;

public class HeaderViewHolder extends ParentViewHolder  {

    public TextView tvHeader;
    public ImageView arrowImage;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        tvHeader = (TextView) itemView.findViewById(R.id.tvHeader);
        arrowImage =  itemView.findViewById(R.id.ivArrow);
        RelativeLayout mainLayout = (RelativeLayout) itemView.findViewById(R.id.llMainHeader);
    }

    @Override
    public void collapseView() {
        super.collapseView();
        // Turns the arrow from 180 back to 0 degrees around the image centre (0.5 of its own width
        // and height) over 300 ms. fillAfter keeps the end angle, so the arrow does not snap back
        // once the animation ends.
        RotateAnimation animation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        arrowImage.setAnimation(animation);
    }

    @Override
    public void expandView() {
        super.expandView();
        // This mirrors collapse, turning from 0 to 180 degrees, so a later collapse starts from
        // the angle this one leaves.
        RotateAnimation animation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        arrowImage.setAnimation(animation);
    }
}
