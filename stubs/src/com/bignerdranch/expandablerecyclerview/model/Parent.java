// Stand-in for bignerdranch's expandablerecyclerview model.Parent (the served one is built on the
// old support RecyclerView): a parent row with its children and whether it starts expanded.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

public interface Parent<C> {
  List<C> getChildList();

  boolean isInitiallyExpanded();
}
