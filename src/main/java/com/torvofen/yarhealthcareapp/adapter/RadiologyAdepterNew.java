/*
 * Lists radiology results in a RecyclerView, each row showing the test name and its entry date
 * split into a date line and a time line. Rows are bound from the items list, and in preview mode
 * the count is capped so only the first rows appear. Each row has three tap targets: the row
 * layout goes to a listener built from this adapter and the row position, the notes icon opens the
 * PDF report screen, and the info icon opens the report page. Both screens are started from the
 * held activity and receive the model and its identifiers as extras.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.ui.RadiologyReportPage;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.Serializable;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class RadiologyAdepterNew extends RecyclerView.Adapter<RadiologyAdepterNew.ViewHolder> {


    /**
     * Backing list, read by position at bind time and again whenever an icon in a row is tapped.
     */
    public List<RadiologyModel> items;
    /**
     * Set through setClickListener and held for callers of this adapter.
     */
    public OnItemClickListner clickListener;
    public Activity activity;
    public boolean hasCardStyle;
    /**
     * When false, getItemCount caps the visible rows at three.
     */
    public boolean showAllItems;

    public RadiologyAdepterNew(Activity activity, List<RadiologyModel> list, boolean showAllItems, boolean hasCardStyle) {
        this.activity = activity;
        this.items = list;
        this.showAllItems = showAllItems;
        this.hasCardStyle = hasCardStyle;
    }

    @Override
    public int getItemCount() {
        // In preview mode at most three items are shown
        if (showAllItems) {
            return items.size();
        } else {
            // Examples: 7 items give 3 rows, 2 items give 2, and an empty list gives 0 through the
            // branch below, the same as its size.
            if (items.size() >= 3) {
                return 3;
            } else {
                if (items.size() == 0) {
                    return 0;
                } else {
                    return items.size();

                }
            }
        }
    }

    public void setClickListener(OnItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.test_name.setText(items.get(position).getTestName());
        // The same entry date string, parsed with a day-month-year 24-hour pattern, is formatted
        // twice: once as day, short month name and year, and once below as a 12-hour time with an
        // AM/PM marker.
        holder.test_date.setText(StaticData.MultiLanDateFormatChange(items.get(position).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        holder.test_time.setText(StaticData.MultiLanDateFormatChange(items.get(position).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
        // Row tap goes to a listener built from this adapter and the position bound here;
        // rebinding a recycled holder replaces it with one for the new position.
        holder.linear_layout.setOnClickListener(new AdapterItemClickListener(this, position));


        // Both icon handlers call items.get(position) only when tapped, using the position
        // captured at bind time, so the list must still hold that index at click time.
        holder.imgNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PdfViewerActivityForReport.class);
                // The model is cast to Serializable for the extra, so a RadiologyModel that does
                // not implement it makes this cast throw ClassCastException.
                intent.putExtra("RadiologyModel", (Serializable) items.get(position));
                // Identifiers are joined with an empty string so they travel as String extras; a
                // null value becomes the text "null".
                intent.putExtra("getMRNO", "" + items.get(position).getMrno());
                intent.putExtra("getinvPatBillingId", "" + items.get(position).getInvPatBillingId());
                intent.putExtra("getlocationCode", "" + items.get(position).getLocationCode());
                intent.putExtra("HospitalId", items.get(position).getHospitalId() + "");
                intent.putExtra("VisitDate", items.get(position).getEntryDate());
                activity.startActivity(intent);
            }
        });

        holder.img_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Carries the same extras as the PDF screen, plus the result text and test name
                // for the report page to show.
                Intent intent = new Intent(activity, RadiologyReportPage.class);
                intent.putExtra("getResult", items.get(position).getResult());
                intent.putExtra("getTestName", items.get(position).getTestName());
                intent.putExtra("RadiologyModel", (Serializable) items.get(position));
                intent.putExtra("getMRNO", "" + items.get(position).getMrno());
                intent.putExtra("getinvPatBillingId", "" + items.get(position).getInvPatBillingId());
                intent.putExtra("getlocationCode", "" + items.get(position).getLocationCode());
                intent.putExtra("HospitalId", items.get(position).getHospitalId() + "");
                intent.putExtra("VisitDate", items.get(position).getEntryDate());
                activity.startActivity(intent);
            }

        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        if (hasCardStyle) {
            view = ViewInflater.inflate(parent, R.layout.radiology_home_list_new, parent, false);
        } else {
            view = ViewInflater.inflate(parent, R.layout.radiology_home_list_new, parent, false);
        }

        return new ViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets text and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView test_name;
        public AppCompatImageView img_info;
        public AppCompatImageView imgNotes;
        public TextView test_date;
        public TextView test_time;
        public LinearLayout linear_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            test_name = itemView.findViewById(R.id.tvRadiologyName);
            test_date = itemView.findViewById(R.id.tvRadiologyDate);
            test_time = itemView.findViewById(R.id.tvRadiologyTime);
            img_info = itemView.findViewById(R.id.ivRadiologyInfo);
            linear_layout = itemView.findViewById(R.id.main);
            imgNotes = itemView.findViewById(R.id.img_radio_notes);

        }
    }
}
