/*
 * Shows specialist rows in a RecyclerView. Each row is a name above a reformatted proposed date,
 * with an icon that appears when the item is selected. The list given to the constructor backs
 * both the shown rows and the filter, which is built lazily. setMyList later replaces only the
 * shown rows. While binding, the adapter reads the reschedule service name from
 * RadiologyBookingManager and marks matching items selected. Row taps go to an
 * AdapterItemClickListener that receives this adapter and the row position.
 */
package com.torvofen.yarhealthcareapp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListenerNew;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNew;
import com.torvofen.yarhealthcareapp.utils.CustomFilterNew;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class SearchAdepterNew extends RecyclerView.Adapter<SearchAdepterNew.MyViewHolder> implements Filterable {

    /**
     * Rows being displayed. The List is raw, so every read casts the element to
     * SpecialistPhysicianModelNew.
     */
    public List items;
    /**
     * Stays the list first passed to the constructor. The only consumer is the filter, when
     * getFilter builds it.
     */
    public List mFilteredList;
    public PatientAppointmentSelectListListenerNew listener;
    public CustomFilterNew filter;
    public boolean selectable;

    public SearchAdepterNew(Context context, List<SpecialistPhysicianModelNew> lst, boolean isSelect, PatientAppointmentSelectListListenerNew listener) {
        items = lst;
        mFilteredList = lst;
        this.listener = listener;
        selectable = isSelect;
    }

    /**
     * Swaps only the displayed rows. It does not notify the RecyclerView and does not touch
     * mFilteredList or a filter that already exists.
     */
    public void setMyList(List<SpecialistPhysicianModelNew> lst) {
        items = lst;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView selectedIcon;

        public MyViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txtRawSearchTitle);
            selectedIcon = (ImageView) view.findViewById(R.id.imageViewRawSearch);
        }
    }

    @Override
    public Filter getFilter() {

        // The filter is created on the first call with the current selectable flag and
        // mFilteredList. Every later call returns that same instance, even after setMyList.
        if (filter == null) {
            filter = new CustomFilterNew(selectable, mFilteredList, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        if (items != null) {
            // The date is parsed with yyyy-MM-dd'T'HH:mm:ss and written as dd-MMM-yyyy HH:mm. The
            // output is a two-digit day, a short month name, a four-digit year, then 24-hour time.
            holder.titleText.setText(((SpecialistPhysicianModelNew) items.get(position)).getName() + "\n" + StaticData.MultiLanDateFormatChangeToLocalTimeZone(((SpecialistPhysicianModelNew) items.get(position)).getProposedDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy HH:mm"));
            // This block runs only when the reschedule name is non-null. A null name fails the
            // first test, and then isEmpty returns true, so the negated second test fails too.
            if (RadiologyBookingManager.getInstance().getRescheduleServiceName() != null || !TextUtils.isEmpty(RadiologyBookingManager.getInstance().getRescheduleServiceName())) {
                // contains is a substring test, so a reschedule name "CT, MRI" marks a row named
                // "MRI" and also one named "MR". The flag is written to the model and never
                // cleared here.
                if (RadiologyBookingManager.getInstance().getRescheduleServiceName().contains(((SpecialistPhysicianModelNew) items.get(position)).getName())) {
                    ((SpecialistPhysicianModelNew) items.get(position)).setSelected(true);
                }
            }
            // Both branches set visibility, so a recycled holder never keeps the previous row's
            // icon state.
            if (((SpecialistPhysicianModelNew) items.get(position)).isSelected()) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            // A fresh listener is attached on each bind and captures the position bound at that
            // moment.
            holder.titleText.setOnClickListener(new AdapterItemClickListener(this, position));
        }
    }


    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.raw_search, parent, false);
        return new MyViewHolder(itemView);
    }

}
