/*
 * Groups a list of slot items under a header text, with a priority that orders sections when
 * headers are sorted.
 */
package com.torvofen.yarhealthcareapp.adapter.doctortimeslot;

import java.util.List;

public class SectionHeader implements Section<com.torvofen.yarhealthcareapp.model.bookappointment.Child>, Comparable<SectionHeader> {
    /**
     * The constructor stores the caller's list itself, so later changes to that list show up
     * through getChildItems.
     */
    public List childItems;
    public String text;
    public int priority;

    public SectionHeader(List<com.torvofen.yarhealthcareapp.model.bookappointment.Child> childItems, String text, int priority) {
        this.childItems = childItems;
        this.text = text;
        this.priority = priority;
    }

    @Override
    public List<com.torvofen.yarhealthcareapp.model.bookappointment.Child> getChildItems() {
        return childItems;
    }

    public String getSectionText() {
        return text;
    }

    /**
     * Sorting headers with priorities 1, 5 and 3 gives the order 5, 3, 1.
     */
    @Override
    public int compareTo(SectionHeader o) {

        // A higher priority sorts first. Equal priorities return 0.
        return Integer.compare(o.priority, priority);

    }
}
