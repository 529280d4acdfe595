/*
 * One click handler shared by two adapters, where the constructor used sets kind and the real
 * types of adapter and item. Kind 0 copies the appointment's booking data into the
 * RadiologyBookingManager singleton before launching PaymentDetailsActivity, so the singleton
 * already holds it when that screen opens. Kind 1 treats the lab adapter's fc field as shared
 * state: the cell most recently toggled by any row's listener.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ramotion.foldingcell.FoldingCell;
import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorLabReportAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;

/**
 * Kind 0 is the "pay now" text of an appointment row, which does what the row's pay-now card
 * does; kind 1 folds or unfolds a lab report row, keeping at most one row unfolded.
 */
public final class AppointmentCardClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors and used to choose the casts in onClick.
     */
    public final int kind;
    public final Object adapter;
    public final Object item;

    public AppointmentCardClickListener(MyAppointmentAdapter adapter, ViewAllAppointmentModel model) {
        this.kind = 0;
        this.adapter = adapter;
        this.item = model;
    }

    public AppointmentCardClickListener(DoctorLabReportAdapter adapter, DoctorLabReportAdapter.ViewHolder holder) {
        this.kind = 1;
        this.adapter = adapter;
        this.item = holder;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            MyAppointmentAdapter appointmentAdapter = (MyAppointmentAdapter) adapter;
            ViewAllAppointmentModel model = (ViewAllAppointmentModel) item;
            RadiologyBookingManager.getInstance().setApprovedInsuranceStatus(model.getApprovelInsuranceStatus());
            // An empty service id leaves the selected service's id as it was. A non-numeric one
            // throws NumberFormatException from Integer.valueOf.
            if (!TextUtils.isEmpty(model.getInvMastServiceID()))
                RadiologyBookingManager.getInstance().selectedService.setInvMastServiceID(Integer.valueOf(model.getInvMastServiceID()));
            RadiologyBookingManager.getInstance().setProviderID(model.getEmpId());
            // The order id is parsed without an emptiness check, so an empty or non-numeric value
            // throws here, before the screen is started.
            RadiologyBookingManager.getInstance().setEmrPatDtlsInvOrderID(Integer.parseInt(model.getEmrPatDtlsInvOrderId()));
            RadiologyBookingManager.getInstance().setSlotHospitalId(model.getHospitalId());

            Intent intent = new Intent(appointmentAdapter.context, PaymentDetailsActivity.class);
            intent.putExtra("appointmentDetails", model);
            // Exactly one origin extra is set to true: IS_FROM_APPOINTMENT when the adapter serves
            // the appointment list, IS_FROM_MAIN otherwise.
            intent.putExtra(appointmentAdapter.fromAppointmentList ? "IS_FROM_APPOINTMENT" : "IS_FROM_MAIN", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            appointmentAdapter.context.startActivity(intent);
            return;
        }
        DoctorLabReportAdapter labAdapter = (DoctorLabReportAdapter) adapter;
        FoldingCell cell = ((DoctorLabReportAdapter.ViewHolder) item).foldingCell;
        // Another cell that is still unfolded is folded first, without animation. Tapping the same
        // cell skips this and only toggles it, so at most one row is open.
        if (labAdapter.fc != null && labAdapter.fc != cell && labAdapter.fc.isUnfolded()) {
            labAdapter.fc.fold(false);
        }
        cell.toggle(false);
        // The cell is remembered even when this tap folded it. The next tap elsewhere checks
        // isUnfolded before folding it again.
        labAdapter.fc = cell;
    }
}
