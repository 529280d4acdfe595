package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCurrentMadicationAdepter;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication.MedicationDatum;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Taps on a doctor-side medication row. Kind 0, the card of an ongoing medication, reports the
 * position to the adapter's item listener (which opens its history); kind 1, the comment icon,
 * shows the medication's remark in the same one-button dialog as the medication history rows.
 */
public final class MedicationClickListener implements View.OnClickListener {
    public final DoctorCurrentMadicationAdepter adapter;
    public final int position;
    public final int kind;

    public MedicationClickListener(DoctorCurrentMadicationAdepter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.OnItemClick(position);
            }
            return;
        }
        StaticData.showSingleButtonDialogWithCustomData(adapter.activity, "", ((MedicationDatum) adapter.medications.get(position)).getRemark(),
                adapter.activity.getResources().getString(R.string.okay), true, DialogOkayListener.INSTANCE);
    }
}
