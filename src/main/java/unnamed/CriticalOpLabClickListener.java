/*
 * Click handler for one row of a lab list, with the action chosen by kind. Kind 0 opens the detail
 * screen for a result, and only when the adapter is expanded. Any other kind opens the PDF viewer
 * for the same lab entry together with the patient's MRN.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.doctorui.CriticalOPLabWorkAdapter;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.CriticalOPLabWorkDetailActivity;

import java.io.Serializable;
import java.util.Objects;

public final class CriticalOpLabClickListener implements View.OnClickListener {
    public final int kind;

    public final CriticalOPLabWorkAdapter adapter;
    public final int position;

    public CriticalOpLabClickListener(CriticalOPLabWorkAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Both branches read labList at position, so position must still be a valid index for that
        // list when the click happens.
        switch (this.kind) {
            case 0:
                CriticalOPLabWorkAdapter criticalOPLabWorkAdapter = this.adapter;
                int i = this.position;
                // When isExpanded is false, a kind-0 click does nothing.
                if (criticalOPLabWorkAdapter.isExpanded) {
                    Intent intent = new Intent(criticalOPLabWorkAdapter.activity, CriticalOPLabWorkDetailActivity.class);
                    intent.putExtra("laboratoryModels", (Serializable) criticalOPLabWorkAdapter.labList.get(i));
                    intent.putExtra("criticalOutPatientModel", criticalOPLabWorkAdapter.outPatient);
                    // Request code 8 lets the hosting activity recognise this launch in
                    // onActivityResult.
                    criticalOPLabWorkAdapter.activity.startActivityForResult(intent, 8);
                    return;
                }
                return;
            default:
                CriticalOPLabWorkAdapter criticalOPLabWorkAdapter2 = this.adapter;
                int i2 = this.position;
                Objects.requireNonNull(criticalOPLabWorkAdapter2);
                // Unlike kind 0, this branch ignores isExpanded and starts the viewer without
                // waiting for a result.
                Intent intent = new Intent(criticalOPLabWorkAdapter2.activity, PdfViewerActivity.class);
                intent.putExtra("DoctorSideCriticalOutPatientTest", (Serializable) criticalOPLabWorkAdapter2.labList.get(i2));
                intent.putExtra("MRNNO", criticalOPLabWorkAdapter2.outPatient.getMrno());
                criticalOPLabWorkAdapter2.activity.startActivity(intent);
                return;
        }
    }
}
