// Stand-in for bignerdranch's expandablerecyclerview ParentViewHolder (the served one is built on
// the old support RecyclerView): the view holder of a parent row, over androidx RecyclerView. A tap
// on the row expands or collapses it; expandView/collapseView tell the adapter, and subclasses
// override them to animate.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder {
  ExpandableRecyclerAdapter<?, ?, ?, ?> adapter;
  private boolean expanded;

  public ParentViewHolder(View itemView) {
    super(itemView);
    itemView.setOnClickListener(v -> {
      if (expanded) collapseView(); else expandView();
    });
  }

  public boolean isExpanded() {
    return expanded;
  }

  void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public void expandView() {
    expanded = true;
    if (adapter != null) adapter.setExpanded(getAdapterPosition(), true);
  }

  public void collapseView() {
    expanded = false;
    if (adapter != null) adapter.setExpanded(getAdapterPosition(), false);
  }
}
