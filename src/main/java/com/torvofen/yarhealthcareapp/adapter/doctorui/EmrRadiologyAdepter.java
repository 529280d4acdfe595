/*
 * Lists RadiologyModel entries with the test name, the order date and time, and who ordered the
 * test. onCreateViewHolder inflates one row, RadiologyViewHolder finds its views, and
 * onBindViewHolder fills them from the item at the position. Each row has two click targets, the
 * info layout and the info icon, and each gets its own EmrRadiologyClickListener built from this
 * adapter, the position and a number that tells the two apart.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.EmrRadiologyListner;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.EmrRadiologyClickListener;
import unnamed.RadiologyViewHolderCallback;
import unnamed.ViewInflater;

public class EmrRadiologyAdepter extends
        RecyclerView.Adapter<EmrRadiologyAdepter.RadiologyViewHolder> {

    /**
     * Raw list whose size is the item count; elements are cast to RadiologyModel when bound.
     */
    public List radiologyItems;
    public EmrRadiologyListner listener;

    public class RadiologyViewHolder extends RecyclerView.ViewHolder {
        public TextView testNameView;
        public TextView orderedByView;
        public TextView dateView,timeView;
        public LinearLayout infoLayout;
        public ImageView infoIcon;

        /**
         * Only looks up views by id; onCreateViewHolder passes null for the callback.
         */
        public RadiologyViewHolder(View view, final RadiologyViewHolderCallback callback) {
            super(view);
            testNameView=view.findViewById(R.id.tvRawEmrRadiologyTestName);
            orderedByView=view.findViewById(R.id.tvRawEmrRadiologyOrderedBy);
            dateView=view.findViewById(R.id.tvRawEmrRadiologyDate);
            timeView=view.findViewById(R.id.tvRawEmrRadiologyTime);
            infoLayout=view.findViewById(R.id.llDoctorEmrRadiology);
            infoIcon=view.findViewById(R.id.ivDoctorEMRRadiologyInfo);
        }
    }

    public EmrRadiologyAdepter(List<RadiologyModel> list, EmrRadiologyListner listener) {
        // Keeps the caller's list and listener as given, not copies.
        this.radiologyItems = list;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return this.radiologyItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RadiologyViewHolder holder, int position) {
        if(radiologyItems!=null){
            holder.testNameView.setText(((RadiologyModel)radiologyItems.get(position)).getTestName());
            // The order date string must match "dd-MM-yyyy HH:mm:ss"; it is shown as day, short
            // month and year, then as a 12-hour time with AM/PM.
            holder.dateView.setText(StaticData.MultiLanDateFormatChange(((RadiologyModel)radiologyItems.get(position)).getOrderDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy"));
            holder.timeView.setText(StaticData.MultiLanDateFormatChange(((RadiologyModel)radiologyItems.get(position)).getOrderDateUTC(),"dd-MM-yyyy HH:mm:ss","hh:mm a"));
            holder.orderedByView.setText(((RadiologyModel)radiologyItems.get(position)).getOrderBy());
            // The number is 0 for the info layout and 1 for the info icon, and the position is the
            // one at bind time.
            holder.infoLayout.setOnClickListener(new EmrRadiologyClickListener(this, position,0));
            holder.infoIcon.setOnClickListener(new EmrRadiologyClickListener(this, position,1));
        }
    }

    @NonNull
    @Override
    public RadiologyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching it, as RecyclerView adds the view itself.
        final View view = ViewInflater.inflate(viewGroup, R.layout.raw_emr_radiology_adepter, viewGroup, false);
        return new RadiologyViewHolder(view, null);
    }
}
