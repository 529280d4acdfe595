/*
 * Callback asking the implementer to start dragging the given RecyclerView holder.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragListener {
    void requestDrag(RecyclerView.ViewHolder holder);
}
