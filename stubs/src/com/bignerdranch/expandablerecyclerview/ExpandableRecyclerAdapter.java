// Stand-in for bignerdranch's expandablerecyclerview ExpandableRecyclerAdapter (the served one is
// built on the old support RecyclerView): an androidx RecyclerView adapter over a list of parents,
// each shown as a parent row followed, while expanded, by one row per child.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int TYPE_PARENT = 0;
  private static final int TYPE_CHILD = 1;
  private final List<P> parents;
  private final boolean[] expanded;
  /** One entry a row: {parent index, child index or -1 for the parent row}. */
  private final List<int[]> rows = new ArrayList<>();

  public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
    parents = parentList;
    expanded = new boolean[parentList.size()];
    for (int i = 0; i < parentList.size(); i++) {
      expanded[i] = parentList.get(i).isInitiallyExpanded();
      rows.add(new int[] {i, -1});
      if (expanded[i]) addChildRows(i, rows.size());
    }
  }

  public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

  public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

  public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

  public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

  @Override
  public int getItemCount() {
    return rows.size();
  }

  @Override
  public int getItemViewType(int position) {
    // View types are fixed here, 0 for every parent row and 1 for every child row, unlike the
    // library, where getParentViewType and getChildViewType can be overridden to give others.
    return rows.get(position)[1] == -1 ? TYPE_PARENT : TYPE_CHILD;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    if (viewType == TYPE_PARENT) {
      PVH holder = onCreateParentViewHolder(viewGroup, viewType);
      holder.adapter = this;
      return holder;
    }
    return onCreateChildViewHolder(viewGroup, viewType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    int[] row = rows.get(position);
    P parent = parents.get(row[0]);
    if (row[1] == -1) {
      PVH parentHolder = (PVH) holder;
      parentHolder.setExpanded(expanded[row[0]]);
      onBindParentViewHolder(parentHolder, row[0], parent);
    } else {
      onBindChildViewHolder((CVH) holder, row[0], row[1], parent.getChildList().get(row[1]));
    }
  }

  /** Expands or collapses the parent shown at the given adapter position. */
  void setExpanded(int adapterPosition, boolean expand) {
    // Expanding or collapsing here notifies no ExpandCollapseListener, unlike the library, which
    // reports each change to the listener set on the adapter.
    if (adapterPosition < 0 || adapterPosition >= rows.size()) return;
    int parentIndex = rows.get(adapterPosition)[0];
    if (expanded[parentIndex] == expand) return;
    expanded[parentIndex] = expand;
    int count = parents.get(parentIndex).getChildList().size();
    if (expand) {
      addChildRows(parentIndex, adapterPosition + 1);
      notifyItemRangeInserted(adapterPosition + 1, count);
    } else {
      rows.subList(adapterPosition + 1, adapterPosition + 1 + count).clear();
      notifyItemRangeRemoved(adapterPosition + 1, count);
    }
  }

  private void addChildRows(int parentIndex, int at) {
    int count = parents.get(parentIndex).getChildList().size();
    for (int c = 0; c < count; c++) rows.add(at + c, new int[] {parentIndex, c});
  }
}
