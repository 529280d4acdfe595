/*
 * Configures RecyclerView's ItemTouchHelper so rows can be dragged vertically after a long press,
 * with swiping turned off. Each drag step is passed to ItemTouchHelperContract.onRowMoved as a
 * pair of adapter positions; the callback does not reorder any data itself. onRowSelected and
 * onRowClear fire only for holders of type RearrangeListAdepter.MyViewHolder, at the start and end
 * of an interaction.
 */
package com.torvofen.yarhealthcareapp.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.adapter.RearrangeListAdepter;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    public final ItemTouchHelperContract touchHelperContract;

    public ItemMoveCallback(ItemTouchHelperContract touchHelperContract) {
        this.touchHelperContract = touchHelperContract;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only vertical dragging is allowed. A swipe flag of 0, together with
        // isItemViewSwipeEnabled returning false, means onSwiped is never reached.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps dragging from
        // the new position. The contract must update the adapter to match, or the rows will drift
        // out of step with the data.
        touchHelperContract.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When the state returns to idle the holder is null, so the contract is told about
        // selection only when a drag starts.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof RearrangeListAdepter.MyViewHolder) {
                RearrangeListAdepter.MyViewHolder myViewHolder = (RearrangeListAdepter.MyViewHolder) viewHolder;
                touchHelperContract.onRowSelected(myViewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first to reset the view's drag state; after that the contract restores the
        // row's appearance once the drag or its animation has ended.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof RearrangeListAdepter.MyViewHolder) {
            RearrangeListAdepter.MyViewHolder myViewHolder = (RearrangeListAdepter.MyViewHolder) viewHolder;
            touchHelperContract.onRowClear(myViewHolder);
        }
    }

    /**
     * Implemented by the list owner to apply moves and to change row visuals while a row is held.
     */
    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(RearrangeListAdepter.MyViewHolder myViewHolder);

        void onRowClear(RearrangeListAdepter.MyViewHolder myViewHolder);

    }
}
