package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;

/**
 * Cancel icon of an appointment row, on the folded (kind 0) or the unfolded (kind 1) face: both
 * hand the row to the screen, which offers cancel or reschedule for it.
 */
public final class AppointmentCancelIconClickListener implements View.OnClickListener {
    public final MyAppointmentAdapter adapter;
    public final int position;
    public final int kind;

    public AppointmentCancelIconClickListener(MyAppointmentAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.appointmentSelectListener != null) {
            adapter.appointmentSelectListener.onSelectItem(position);
        }
    }
}
