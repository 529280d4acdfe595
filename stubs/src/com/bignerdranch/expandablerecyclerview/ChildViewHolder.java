// Stand-in for bignerdranch's expandablerecyclerview ChildViewHolder (the served one is built on
// the old support RecyclerView): the view holder of a child row, over androidx RecyclerView.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
  public ChildViewHolder(View itemView) {
    super(itemView);
  }
}
