/*
 * Row contract for a sectioned list: a header flag plus a display name.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface SectionListItem{
    boolean isHeader();
    String getName();
}
