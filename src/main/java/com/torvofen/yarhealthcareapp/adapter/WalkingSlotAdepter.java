/*
 * Lists walk-in schedule days, one row per schedule date. Each row's heading shows the weekday and
 * date formatted from that date's UTC string. The body lists the day's time slots as from-to
 * ranges separated by blank lines. A dark-theme flag sets the heading background colour. A slot is
 * left out when its from or to time formats to empty text.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.bookappointment.WalkInSlotScheduleDetailsModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import unnamed.ViewInflater;

public class WalkingSlotAdepter extends RecyclerView.Adapter<WalkingSlotAdepter.SlotViewHolder> {

    public Context context;
    public WalkInSlotScheduleDetailsModel scheduleDetails;
    /**
     * A boxed Boolean that is unboxed during binding, so a null value throws NullPointerException
     * there.
     */
    public Boolean darkTheme;

    public WalkingSlotAdepter(Context context, WalkInSlotScheduleDetailsModel scheduleDetails, Boolean darkTheme) {
        this.scheduleDetails = scheduleDetails;
        this.context = context;
        this.darkTheme = darkTheme;
    }

    @Override
    public int getItemCount() {
        return scheduleDetails.getScheduleDate().size();
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, final int position) {
        if (scheduleDetails != null && scheduleDetails.getScheduleDate() != null) {

            String getDate = "";
            // The same source string is formatted twice, once as the weekday name and once as day,
            // short month and year, and the two are joined with " | ".
            getDate = StaticData.MultiLanDateFormatChange(scheduleDetails.getScheduleDate().get(position).getScheduleDateUTC(), "dd-MM-yyyy HH:mm:ss", "EEEE");
            getDate = getDate + " | " + StaticData.MultiLanDateFormatChange(scheduleDetails.getScheduleDate().get(position).getScheduleDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
            holder.dayText.setText(getDate);
            // The dark background is only ever set here, never set back in the light case.
            if (darkTheme) {
                holder.dayText.setBackgroundColor(context.getResources().getColor(R.color.exclusive_black));
            }
            // Cleared before appending because a recycled row would otherwise keep the previous
            // day's slots.
            holder.timeSlotsText.setText("");
            if (scheduleDetails.getScheduleDate().get(position).getWalkInTimeSlotModel() != null) {
                for (int i = 0; i < scheduleDetails.getScheduleDate().get(position).getWalkInTimeSlotModel().size(); i++) {
                    // Each time is reformatted to 12-hour clock with AM/PM.
                    String fromTime = StaticData.MultiLanDateFormatChange(scheduleDetails.getScheduleDate().get(position).getWalkInTimeSlotModel().get(i).getFromTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a");
                    String toTime = StaticData.MultiLanDateFormatChange(scheduleDetails.getScheduleDate().get(position).getWalkInTimeSlotModel().get(i).getToTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a");
                    if (!TextUtils.isEmpty(fromTime) && !TextUtils.isEmpty(toTime)) {
                        // left-to-right marks keep the time range in order in right-to-left languages
                        String slot = fromTime + "\u200e" + context.getResources().getString(R.string.to) + "\u200e" + toTime;
                        // A blank line is added after every index but the last. Two slots give
                        // "09:00 AM to 10:00 AM", a blank line, then "11:00 AM to 12:00 PM", with
                        // the marks around the localized "to". If the last slot is skipped, the
                        // slot before it keeps its trailing blank line.
                        if (!TextUtils.isEmpty(slot) && i < scheduleDetails.getScheduleDate().get(position).getWalkInTimeSlotModel().size() - 1) {
                            slot = slot + "\n\n";
                        }
                        holder.timeSlotsText.append(slot);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_walking_slot_adepter, parent,
                false);
        return new SlotViewHolder(view);
    }

    public class SlotViewHolder extends RecyclerView.ViewHolder {

        public TextView dayText, timeSlotsText;

        public SlotViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tvWalkingSlotRowDateDay);
            timeSlotsText = itemView.findViewById(R.id.tvWalkingSlotRowTimeSlots);
        }
    }
}
