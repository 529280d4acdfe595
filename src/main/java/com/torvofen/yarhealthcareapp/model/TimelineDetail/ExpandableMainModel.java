/*
 * Wraps a title and its child rows as a parent item for the expandable RecyclerView library, which
 * asks it for its children and for its starting state.
 */
package com.torvofen.yarhealthcareapp.model.TimelineDetail;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class ExpandableMainModel implements Parent<String> {
    public List childList;
    public String title;

    public ExpandableMainModel(String str, List list) {
        this.childList = list;
        this.title = str;
    }

    @Override
    public List getChildList() {
        return this.childList;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Returning false makes every group start collapsed.
        return false;
    }
}
