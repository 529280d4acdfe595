/*
 * One click listener serves three adapters, and the constructor overload that is called fixes
 * which branch onClick takes. Appointment rows either fold and unfold in place or open a detail
 * screen. Both lab report rows pass the row position and the review switch state to their
 * adapter's click listener.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorAppointmentAdapter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorEmrLabReportHistoryAdapter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorLabReportAdapter;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.ramotion.foldingcell.FoldingCell;

import java.io.Serializable;
import java.util.Objects;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * The mode is 0 for DoctorAppointmentAdapter, 1 for DoctorEmrLabReportHistoryAdapter and 2 for
     * DoctorLabReportAdapter; target and holder must be of the matching types, or the casts in
     * onClick fail.
     */
    public final int mode;
    public final Object target;
    public final Object holder;
    public final int position;

    public ClickHandler2(DoctorLabReportAdapter doctorLabReportAdapter, int i, DoctorLabReportAdapter.ViewHolder viewHolder) {
        this.mode = 2;
        this.target = doctorLabReportAdapter;
        this.position = i;
        this.holder = viewHolder;
    }


    public ClickHandler2(DoctorEmrLabReportHistoryAdapter doctorEmrLabReportHistoryAdapter, int i, DoctorEmrLabReportHistoryAdapter.ViewHolder viewHolder) {
        this.mode = 1;
        this.target = doctorEmrLabReportHistoryAdapter;
        this.position = i;
        this.holder = viewHolder;
    }

    public ClickHandler2(DoctorAppointmentAdapter doctorAppointmentAdapter, DoctorAppointmentAdapter.ViewHolder viewHolder, int i) {
        this.mode = 0;
        this.target = doctorAppointmentAdapter;
        this.holder = viewHolder;
        this.position = i;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DoctorAppointmentAdapter doctorAppointmentAdapter = (DoctorAppointmentAdapter) target;
                DoctorAppointmentAdapter.ViewHolder viewHolder = (DoctorAppointmentAdapter.ViewHolder) holder;
                int i = position;
                // This null check sits outside the try block, so a null adapter throws instead of
                // being logged.
                Objects.requireNonNull(doctorAppointmentAdapter);
                try {
                    // For in-person appointments the row expands in place, and the adapter
                    // remembers the last toggled cell.
                    if (!doctorAppointmentAdapter.isVirtual) {
                        FoldingCell foldingCell = doctorAppointmentAdapter.foldingCell;
                        // Any other remembered cell that is still open is folded first, so at most
                        // one row opened through this path stays unfolded.
                        if (foldingCell != null && foldingCell != viewHolder.foldingCell && foldingCell.isUnfolded()) {
                            doctorAppointmentAdapter.foldingCell.fold(false);
                        }
                        if (viewHolder.foldingCell.isUnfolded()) {
                            viewHolder.foldingCell.fold(false);
                        } else {
                            viewHolder.foldingCell.unfold(false);
                        }
                        // The toggled cell is remembered even when this click folded it, so the
                        // next click on another row compares against it.
                        doctorAppointmentAdapter.foldingCell = viewHolder.foldingCell;
                        return;
                    }
                    // Virtual appointments open the detail screen with the appointment at this
                    // position as a Serializable extra and request code 1. An out-of-range
                    // position or a failed cast is caught below and only logged.
                    Intent intent = new Intent(doctorAppointmentAdapter.activity, VCDoctorAppointmentDetailActivity.class);
                    intent.putExtra("appointmentDetails", (Serializable) doctorAppointmentAdapter.appointments.get(i));
                    doctorAppointmentAdapter.activity.startActivityForResult(intent, 1);
                    return;
                } catch (Exception e) {
                    Log.e(doctorAppointmentAdapter.tag, "Exception", e);
                    return;
                }

            // The current checked state of the switch is read at click time and sent along with
            // the row position.
            case 1:
                ((DoctorEmrLabReportHistoryAdapter) target).clickListener.onClickReviewUnReview(position, ((DoctorEmrLabReportHistoryAdapter.ViewHolder) holder).reviewSwitch.isChecked());

                return;
            // Every mode other than 0 and 1, which only the lab report constructor sets (mode 2),
            // lands here.
            default:

                ((DoctorLabReportAdapter) target).mClickListener.onClickReviewUnReview(position, ((DoctorLabReportAdapter.ViewHolder) holder).reviewSwitch.isChecked());

                return;
        }
    }
}
