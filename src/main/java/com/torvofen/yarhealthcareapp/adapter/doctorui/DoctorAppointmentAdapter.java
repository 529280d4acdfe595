/*
 * Shows upcoming appointments in folding cells of the raw_doctor_appointment layout, one
 * UpcomingAppointmentList item per cell, with a folded summary and an unfolded detail side. Each
 * bind makes a QR code from the patient's MRN and fills both sides with the same appointment's
 * date, patient, token and location. It then shows or hides the last-visit block by follow-up
 * status. The isVirtual flag, fixed per adapter, swaps the token and physical location for a video
 * icon and a virtual-appointment label. Clicks on the cell go to a handler given the adapter,
 * holder and position, and clicks on the QR image to one given the adapter.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.UpcomingAppointmentList;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.zxing.EncodeHintType;
import com.ramotion.foldingcell.FoldingCell;
import com.yarhelthcare.cardstack.utils.Units;

import java.util.List;

import net.glxn.qrgen.android.QRCode;

import unnamed.CurrentTabClickListener;
import unnamed.ClickHandler2;
import unnamed.ResourceTextSetter;
import unnamed.ViewInflater;

public class DoctorAppointmentAdapter extends RecyclerView.Adapter<DoctorAppointmentAdapter.ViewHolder>
{
    public String                tag = DoctorAppointmentAdapter.class.getName();
    public Activity              activity;
    public List                  appointments;
    /**
     * Shared by all rows: each bind overwrites it with its own row's code, so after binding it
     * holds the QR of the row bound last.
     */
    public Bitmap                qrBitmap;
    /**
     * Applies to every row, so one adapter never mixes virtual and in-person layouts.
     */
    public boolean               isVirtual;
    public FoldingCell foldingCell;

    public DoctorAppointmentAdapter(Activity activity, List<UpcomingAppointmentList> appointments, boolean isVirtual)
    {
        this.activity = activity;
        this.appointments = appointments;
        this.isVirtual = isVirtual;
    }

    @Override
    public int getItemCount()
    {
        return appointments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i)
    {
        if(appointments != null)
        {
            viewHolder.foldingCell.setOnClickListener(new ClickHandler2(this,viewHolder,i));
            // Encodes the MRN text at 1000 by 1000 pixels, with the ZXing margin hint set to one
            // module.
            qrBitmap = QRCode.from(((UpcomingAppointmentList) appointments.get(i))
                    .getMrno())
                    .withHint(EncodeHintType.MARGIN, 1)
                    .withSize(1000, 1000)
                    .bitmap();

            // When no bitmap comes back, the image and its click listener stay as an earlier bind
            // left them.
            if(qrBitmap != null)
            {
                viewHolder.qrImage.setImageBitmap(qrBitmap);
                viewHolder.qrImage.setOnClickListener(new CurrentTabClickListener(this));
            }
            // Virtual rows hide the token block and show a video icon with a fixed label. The
            // in-person branch makes the token block visible again and resets the icon and
            // location text for recycled rows.
            if(isVirtual)
            {
                viewHolder.tokenView.setVisibility(View.GONE);
                viewHolder.locationIcon.setImageResource(R.drawable.ic_video);
                ResourceTextSetter.setText(activity,R.string.virtual_appointment,viewHolder.locationText);
            }
            else
            {
                viewHolder.tokenView.setVisibility(View.VISIBLE);
                viewHolder.tokenNo.setText(((UpcomingAppointmentList) appointments.get(i)).getTokenNo());
                viewHolder.locationIcon.setImageResource(R.drawable.pin_drop_black);
                viewHolder.locationText.setText(((UpcomingAppointmentList) appointments.get(i)).getLocationName());
                // Both MRN labels get a fixed width of 40 dp, converted to pixels for the screen
                // density. Virtual rows leave the widths as the layout or an earlier bind set
                // them.
                viewHolder.mrnLabel.setWidth(Units.dpToPx(activity,40));
                viewHolder.mrnLabelUnfold.setWidth(Units.dpToPx(activity,40));
            }
            // Month, day and time are three views of one allocation timestamp, expected as
            // dd-MM-yyyy HH:mm:ss.
            viewHolder.monthText.setText(StaticData.MultiLanDateFormatChange(((UpcomingAppointmentList) appointments.get(i)).getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "MMM"));
            viewHolder.dayText.setText(StaticData.MultiLanDateFormatChange(((UpcomingAppointmentList) appointments.get(i)).getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd"));
            viewHolder.timeText.setText(StaticData.MultiLanDateFormatChange(((UpcomingAppointmentList) appointments.get(i)).getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
            viewHolder.patientName.setText(((UpcomingAppointmentList) appointments.get(i)).getPatientName());
            viewHolder.gender.setText(((UpcomingAppointmentList) appointments.get(i)).getPatientGender());

            // Final gender line: gender, " | ", age, then the years resource with no separator
            // inserted by this code.
            String gender = ((UpcomingAppointmentList) appointments.get(i)).getPatientGender() + " | "
                    + ((UpcomingAppointmentList) appointments.get(i)).getPatientAge()
                    + activity.getString(R.string.years);
            viewHolder.gender.setText(gender);

            viewHolder.mrn.setText((((UpcomingAppointmentList) appointments.get(i)).getMrno()));
            viewHolder.appointmentDate.setText(StaticData.MultiLanDateFormatChange(((UpcomingAppointmentList) appointments.get(i)).getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyy | hh:mm a"));

            // The unfolded side reuses the bitmap generated for this same row.
            if(qrBitmap != null) { viewHolder.expandQrCode.setImageBitmap(qrBitmap); }
            viewHolder.expandPatientName.setText(((UpcomingAppointmentList) appointments.get(i)).getPatientName());
            viewHolder.expandMrn.setText((((UpcomingAppointmentList) appointments.get(i)).getMrno()));
            viewHolder.expandTokenNo.setText(((UpcomingAppointmentList) appointments.get(i)).getTokenNo());
            viewHolder.expandLocation.setText(((UpcomingAppointmentList) appointments.get(i)).getLocationName());
            viewHolder.expandDoctorName.setText(((UpcomingAppointmentList) appointments.get(i)).getLastVisitedDoctorName());
            viewHolder.expandDepartment.setText(((UpcomingAppointmentList) appointments.get(i)).getLastVisitedDepartment());
            // An empty or null last-visit date clears the text instead of formatting it, so a
            // recycled row shows no stale date.
            if(!TextUtils.isEmpty(((UpcomingAppointmentList) appointments.get(i)).getLastVisitedDateUTC()))
            {
                viewHolder.lastVisitDate.setText(StaticData.MultiLanDateFormatChange(((UpcomingAppointmentList) appointments.get(i)).getLastVisitedDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));

            }
            else
            {
                viewHolder.lastVisitDate.setText("");
            }
            // Follow-up rows show the last-visit block unless doctor, department and date are all
            // empty strings, in which case the no-follow-up view appears. Those three values must
            // not be null here. Rows that are not follow-ups always show the no-follow-up view.
            if(((UpcomingAppointmentList) appointments.get(i)).getIsFollowUp())
            {
                if(((UpcomingAppointmentList) appointments.get(i)).getLastVisitedDoctorName().equalsIgnoreCase("") &&
                        ((UpcomingAppointmentList) appointments.get(i)).getLastVisitedDepartment().equalsIgnoreCase("") &&
                        ((UpcomingAppointmentList) appointments.get(i)).getLastVisitedDateUTC().equalsIgnoreCase(""))
                {
                    viewHolder.lastVisitedView.setVisibility(View.GONE);
                    viewHolder.noFollowUpView.setVisibility(View.VISIBLE);
                }
                else
                {
                    viewHolder.lastVisitedView.setVisibility(View.VISIBLE);
                    viewHolder.noFollowUpView.setVisibility(View.GONE);
                }
            }
            else
            {
                viewHolder.lastVisitedView.setVisibility(View.GONE);
                viewHolder.noFollowUpView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = ViewInflater.inflate(viewGroup, R.layout.raw_doctor_appointment, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the views of both faces of the folding cell once per inflated row, so binding only
     * sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public FoldingCell foldingCell;
        public TextView           monthText;
        public TextView           dayText;
        public TextView           timeText;
        public TextView           patientName;
        public TextView           gender;
        public TextView           mrn;
        public TextView           mrnLabel;
        public TextView           mrnLabelUnfold;
        public TextView           tokenNo;
        public TextView           appointmentDate;
        public TextView           locationText;
        public TextView           expandPatientName;
        public TextView           expandMrn;
        public TextView           expandTokenNo;
        public TextView           expandLocation;
        public TextView           expandDoctorName;
        public TextView           expandDepartment;
        public TextView           lastVisitDate;
        public ImageView          qrImage;
        public ImageView          locationIcon;
        public ImageView          expandQrCode;
        public RelativeLayout     lastVisitedView;
        public RelativeLayout     noFollowUpView;
        public LinearLayout       tokenView;


        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            foldingCell = itemView.findViewById(R.id.fcAppointment);
            tokenView = itemView.findViewById(R.id.llTokenView);
            RelativeLayout mainView = itemView.findViewById(R.id.llDoctorAppMainView);
            qrImage = itemView.findViewById(R.id.ivPatientQrCode);
            locationIcon = itemView.findViewById(R.id.ivRawDoctorAppLocationIcon);
            locationText = itemView.findViewById(R.id.tvRawDoctorAppLocation);
            monthText = itemView.findViewById(R.id.txtRawAppointmentMonth);
            dayText = itemView.findViewById(R.id.txtRawAppointmentDay);
            timeText = itemView.findViewById(R.id.txtRawAppointmentTime);
            patientName = itemView.findViewById(R.id.tvRawPatientName);
            mrn = itemView.findViewById(R.id.tvRawDoctorAppMrn);
            gender = itemView.findViewById(R.id.tvRawDoctorAppGender);
            mrnLabel = itemView.findViewById(R.id.tvRawDoctorMrnLabel);
            tokenNo = itemView.findViewById(R.id.tvRawDoctorAppToken);
            appointmentDate = itemView.findViewById(R.id.tvRawAppointmentDate);
            expandQrCode = itemView.findViewById(R.id.ivPatientQrCode);
            expandPatientName = itemView.findViewById(R.id.tvRawDoctorAppExpandPatientName);
            expandMrn = itemView.findViewById(R.id.tvRawDoctorAppExpandMrn);
            expandTokenNo = itemView.findViewById(R.id.tvRawDoctorAppExpandToken);
            expandLocation = itemView.findViewById(R.id.tvRawDoctorAppLocationExpend);
            expandDoctorName = itemView.findViewById(R.id.tvRawDoctorAppExpandDocName);
            expandDepartment = itemView.findViewById(R.id.tvRawDoctorAppExpanddepartmentName);
            lastVisitDate = itemView.findViewById(R.id.tvLastVisitedDate);
            lastVisitedView = itemView.findViewById(R.id.rlLastVisitedView);
            TextView tvNoFollowUp = itemView.findViewById(R.id.tvNoFollowUpFound);
            noFollowUpView = itemView.findViewById(R.id.rlNoLastVisitedFound);
            mrnLabelUnfold = itemView.findViewById(R.id.tvRawDoctorMrnLabelUnFold);
        }
    }
}
