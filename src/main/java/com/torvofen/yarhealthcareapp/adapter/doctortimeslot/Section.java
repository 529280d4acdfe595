package com.torvofen.yarhealthcareapp.adapter.doctortimeslot;

import java.util.List;

/**
 * A section of a sectioned list, holding its child items.
 *
 * @param <C> The object type that you want the interface to return.
 */
public interface Section<C> {

    /** @return A list of child elements under current section*/
    public List<C> getChildItems();
}
