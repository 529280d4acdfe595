/*
 * Toggles the tapped appointment row's folding cell; the adapter, model and holder are fixed when
 * the listener is bound.
 */
package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;

/**
 * Tap on an appointment row: folds or unfolds its cell.
 */
public final class AppointmentItemClickListener implements View.OnClickListener {
    public final MyAppointmentAdapter adapter;
    public final ViewAllAppointmentModel model;
    public final MyAppointmentAdapter.AppointmentViewHolder holder;

    public AppointmentItemClickListener(MyAppointmentAdapter adapter, ViewAllAppointmentModel model, MyAppointmentAdapter.AppointmentViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // toggle(false) flips the state without animation. Unlike the lab report rows, other
        // unfolded appointment rows stay open.
        holder.foldingCell.toggle(false);
    }
}
