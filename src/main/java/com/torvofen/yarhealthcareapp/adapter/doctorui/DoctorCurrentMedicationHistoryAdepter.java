/*
 * Binds medication administration history rows, where each entry's given, due and overdue flags
 * pick the title text, whether the administrator name is shown and the card colour.
 * onBindViewHolder turns the administration time into a date line and a time line. It shows the
 * comment icon only for given entries that have a remark, and attaches an AdapterItemClickListener
 * carrying the row position to that icon. HistoryViewHolder caches the row views inflated through
 * ViewInflater.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication.MedicationTestHistory;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.ResourceTextSetter;
import unnamed.NoOpClickListener;
import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class DoctorCurrentMedicationHistoryAdepter  extends RecyclerView.Adapter<DoctorCurrentMedicationHistoryAdepter.HistoryViewHolder> {

    public List history;
    public OnItemClickListner itemClickListener;
    public Activity activity;


    public DoctorCurrentMedicationHistoryAdepter(Activity activity, List<MedicationTestHistory> history, OnItemClickListner itemClickListener) {
        this.history  = history;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return history.size();
    }


    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder historyViewHolder, int position) {
        if(history != null){
            historyViewHolder.adminName.setText(((MedicationTestHistory)history.get(position)).getAdminName());
            // Same conversion as the medication rows: a day-month-year 24-hour timestamp becomes a
            // day, short month and year line plus a 12-hour time with an AM/PM marker.
            historyViewHolder.date.setText(StaticData.MultiLanDateFormatChange(((MedicationTestHistory)history.get(position)).getAdminDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy"));
            historyViewHolder.time.setText(StaticData.MultiLanDateFormatChange(((MedicationTestHistory)history.get(position)).getAdminDateUTC(),"dd-MM-yyyy HH:mm:ss","hh:mm a"));


            // The icon needs both a given entry and a non-empty remark, so a remark on a due or
            // overdue entry stays hidden.
            if(((MedicationTestHistory)history.get(position)).getIsGiven() && !TextUtils.isEmpty(((MedicationTestHistory)history.get(position)).getRemark())){
                historyViewHolder.commentIcon.setVisibility(View.VISIBLE);
            }else{
                historyViewHolder.commentIcon.setVisibility(View.GONE);
            }

            // Flags are checked in the order given, due, overdue, so an entry with several set
            // takes the first. An entry with none keeps the title, name visibility and colour from
            // the previous bind of this recycled view.
            if(((MedicationTestHistory)history.get(position)).getIsGiven()){
                ResourceTextSetter.setText(activity,R.string.last_administered_by,historyViewHolder.title);
                historyViewHolder.adminName.setVisibility(View.VISIBLE);
                historyViewHolder.mainCard.setCardBackgroundColor(activity.getResources().getColor(R.color.current_medication_history_given));
            }else if(((MedicationTestHistory)history.get(position)).getIsDue()){
                // Due and overdue entries share the same title string and both hide the
                // administrator name; they differ only in card colour.
                ResourceTextSetter.setText(activity,R.string.was_planned_for,historyViewHolder.title);
                historyViewHolder.adminName.setVisibility(View.GONE);
                historyViewHolder.mainCard.setCardBackgroundColor(activity.getResources().getColor(R.color.current_medication_history_due));
            }else if(((MedicationTestHistory)history.get(position)).getIsOverDue()){
                ResourceTextSetter.setText(activity,R.string.was_planned_for,historyViewHolder.title);
                historyViewHolder.adminName.setVisibility(View.GONE);
                historyViewHolder.mainCard.setCardBackgroundColor(activity.getResources().getColor(R.color.current_medication_history_overdue));
            }

            // The listener is attached even while the icon is hidden, so it only fires on rows
            // where the icon is visible.
            historyViewHolder.commentIcon.setOnClickListener(new AdapterItemClickListener(this, position));
            // The card gets the shared NoOpClickListener.INSTANCE rather than a per-row listener.
            historyViewHolder.mainCard.setOnClickListener(NoOpClickListener.INSTANCE);
        }

    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemRaw = ViewInflater.inflate(viewGroup, R.layout.raw_current_medication_history_doctor, viewGroup, false);
        return new HistoryViewHolder(itemRaw);
    }


    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title,adminName,date,time;
        public ImageView commentIcon;
        public CardView mainCard;
        HistoryViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.tvTitle);
            adminName = view.findViewById(R.id.tvAdminName);
            date = view.findViewById(R.id.tvDate);
            time = view.findViewById(R.id.tvTime);
            commentIcon = view.findViewById(R.id.ivSpecificComment);
            mainCard = view.findViewById(R.id.cvMain);
        }
    }
}
