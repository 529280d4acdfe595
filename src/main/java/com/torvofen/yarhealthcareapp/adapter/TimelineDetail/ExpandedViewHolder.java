/*
 * Holds a child row of the expandable timeline list, looking up its text view and nested recycler
 * view once from the row layout so the binding code can fill them.
 */
package com.torvofen.yarhealthcareapp.adapter.TimelineDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.torvofen.yarhealthcareapp.R;

public class ExpandedViewHolder extends ChildViewHolder {
    public TextView tvChild;
    public RecyclerView rvChild;

    public ExpandedViewHolder(View itemView) {
        super(itemView);
        tvChild = itemView.findViewById(R.id.tvChild);
        rvChild = itemView.findViewById(R.id.rvChild);

    }

}
