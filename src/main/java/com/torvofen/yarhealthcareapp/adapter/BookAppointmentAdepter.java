/*
 * Shows booking fields as rows of a title and a value, read from each map under the keys "datakey"
 * and "datavalue", with an icon picked by row position. A tap on the card or on the value text
 * reports that row's position to the OnBookingValue listener. The caller therefore works with
 * indexes into the same list it passed in.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnBookingValue;

import java.util.HashMap;
import java.util.List;

import unnamed.ViewInflater;

public class BookAppointmentAdepter extends RecyclerView.Adapter<BookAppointmentAdepter.BookAppointmentViewHolder> {
    /**
     * Each map is one row. Its place in the list also fixes which icon the row gets.
     */
    public List<HashMap<String, String>> previousFilledHashMaps;
    public OnBookingValue listener;

    @NonNull
    @Override
    public BookAppointmentAdepter.BookAppointmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = ViewInflater.inflate(parent, R.layout.raw_bookappointment, parent, false);
        return new BookAppointmentViewHolder(view);
    }

    public BookAppointmentAdepter(List<HashMap<String, String>> previousFilledHashMaps, OnBookingValue bookingValueClickListener) {
        this.previousFilledHashMaps = previousFilledHashMaps;
        this.listener = bookingValueClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BookAppointmentViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // When the list is null, binding is skipped and the row's views keep whatever they held.
        if (previousFilledHashMaps != null) {
            holder.txtTitle.setText(previousFilledHashMaps.get(position).get("datakey"));
            holder.txtValue.setText(previousFilledHashMaps.get(position).get("datavalue"));

            holder.crdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound, so the list must be
                    // rebound after rows move for the index to stay right.
                    listener.onBookingValueClick(position);
                }
            });

            // The value text gets its own listener with the same position, so a tap on it reports
            // the row even if the text view consumes the touch before the card.
            holder.txtValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBookingValueClick(position);
                }
            });

            // Icons by position: 0 calendar, 1 and 2 location, 3 stethoscope, 4 doctor. Rows at
            // position 5 or later get no icon set here.
            switch (position) {
                case 0:
                    holder.acimgView.setImageResource(R.drawable.ic_calendar);
                    break;
                case 1:
                    holder.acimgView.setImageResource(R.drawable.ic_location);
                    break;
                case 2:
                    holder.acimgView.setImageResource(R.drawable.ic_location);
                    break;
                case 3:
                    holder.acimgView.setImageResource(R.drawable.ic_stethoscope);
                    break;
                case 4:
                    holder.acimgView.setImageResource(R.drawable.ic_doctor);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return previousFilledHashMaps.size();
    }

    /**
     * Caches the title, value, icon and card views of one inflated row for reuse across binds.
     */
    public class BookAppointmentViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle, txtValue;
        public CardView crdView;
        public ImageView acimgView;
        public BookAppointmentViewHolder(View itemview) {
            super(itemview);
            txtTitle = itemview.findViewById(R.id.txtRowBookAppointmentTitle);
            txtValue = itemview.findViewById(R.id.txtRowBookAppointmentValue);
            acimgView = itemview.findViewById(R.id.imageViewRowBookAppointment);
            crdView = itemview.findViewById(R.id.bookApptcardview);
        }
    }
}
