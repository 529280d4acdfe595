/*
 * Shows a list of strings as tappable text rows, one row per item. It passes the tapped row's
 * position to the PatientAppointmentSelectListListener, so the caller maps that index back into
 * the list it supplied.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;

import java.util.List;

import unnamed.ViewInflater;

public class BottomSheetAdepter extends RecyclerView.Adapter<BottomSheetAdepter.BottomSheetViewHolder> {

    public List<String> items;
    public PatientAppointmentSelectListListener selectListener;

    @NonNull
    @Override
    public BottomSheetAdepter.BottomSheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_bottomsheetdialog, parent, false);
        return new BottomSheetViewHolder(view);
    }
    /**
     * The Context argument is accepted but not stored; only the items and the listener are kept.
     */
    public BottomSheetAdepter(Context context,List<String> items, PatientAppointmentSelectListListener selectListener){
        this.items = items;
        this.selectListener = selectListener;
    }
    @Override
    public void onBindViewHolder(@NonNull BottomSheetAdepter.BottomSheetViewHolder holder, int position) {
        holder.txt.setText(items.get(position));
        holder.txt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Uses the position from this bind, so the list must be rebound after items are
                // inserted or removed for the index to match.
                selectListener.onSelectItem(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the single text view of a row; that view is also the row's click target.
     */
    public class BottomSheetViewHolder extends RecyclerView.ViewHolder{
        public TextView txt;
        public BottomSheetViewHolder(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txtRawBottomSheetDialog);
        }
    }
}
