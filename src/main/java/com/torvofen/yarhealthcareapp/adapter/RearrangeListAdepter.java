/*
 * Lets the user reorder home cards by dragging, acting as the ItemTouchHelperContract that
 * ItemMoveCallback calls. onRowSelected paints a row gray, onRowMoved shifts a card within items
 * and notifies RecyclerView, and onRowClear paints the row white again. Each row shows a localized
 * label chosen by matching the card's stored title against a chain of match strings. The list
 * passed to the constructor is reordered in place, so the caller's list holds the new order.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.StartDragListener;
import com.torvofen.yarhealthcareapp.model.HomeCardModel;
import com.torvofen.yarhealthcareapp.utils.ItemMoveCallback;

import java.util.Collections;
import java.util.List;

import unnamed.ViewInflater;

public class RearrangeListAdepter extends RecyclerView.Adapter<RearrangeListAdepter.MyViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    public StartDragListener dragListener;
    public List<HomeCardModel> items;
    public Activity activity;

    public RearrangeListAdepter(List<HomeCardModel> items, StartDragListener dragListener, Activity activity) {
        this.dragListener = dragListener;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onRowClear(MyViewHolder myViewHolder) {
        // White is the resting background that the gray of onRowSelected is reset to.
        myViewHolder.rowView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // The move is done by adjacent swaps so the cards in between shift by one place instead of
        // trading places with the moved card. Example: from 1 to 4 swaps (1,2), (2,3), (3,4); the
        // card at 1 ends at 4 and the cards at 2 to 4 move up to 1 to 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            // Moving upward mirrors this: from 4 to 1 swaps (4,3), (3,2), (2,1), pushing the cards
            // at 1 to 3 down by one.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // A single move notification matches the shift done above, so RecyclerView animates just
        // that row rather than rebinding the whole list.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(MyViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.GRAY);
    }


    /**
     * The title is tested with contains against each match string in turn, and the first hit picks
     * the label, so a title containing two match strings gets the earlier one in the chain and a
     * title matching none shows empty text. The order is appointment, profile, labworks,
     * medication, timeline, radiology, notifications, promotions, health education, insurance,
     * then the two medicine report entries. Every check reads the string resources again on each
     * bind.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Map the card title to its localized label
        holder.titleView.setText(items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_appointment)) ? activity.getResources().getString(R.string.appointment) : items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_profile)) ? activity.getResources().getString(R.string.profile) :
                items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_labworks)) ? activity.getResources().getString(R.string.labwork) :
                        items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_medication)) ? activity.getResources().getString(R.string.medication) :
                                items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_timeline)) ? activity.getResources().getString(R.string.timeline) :
                                        items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_radiology)) ? activity.getResources().getString(R.string.radiology) :
                                                items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_notifications)) ? activity.getResources().getString(R.string.notifications) :
                                                        items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_promotions)) ? activity.getResources().getString(R.string.promotions) :
                                                                items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_health_education)) ? activity.getResources().getString(R.string.health_education) :
                                                                        items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_insurance)) ? activity.getResources().getString(R.string.insurance_card_title) :
                                                                                items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_medicine_report_check)) ? activity.getResources().getString(R.string.match_medicine_report_check) :
                                                                                        items.get(position).getTitle().contains(activity.getResources().getString(R.string.match_medicine_report_request)) ? activity.getResources().getString(R.string.medicine_report_request) : "");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = ViewInflater.inflate(parent, R.layout.raw_rearrangeadepter, parent, false);

        return new MyViewHolder(view);

    }

    /**
     * rowView keeps the whole row so the drag callbacks can recolor its background.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View rowView;

        public MyViewHolder(View view) {
            super(view);
            this.rowView = view;

            titleView = view.findViewById(R.id.txtTitle);
        }
    }
}
