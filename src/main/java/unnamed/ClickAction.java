/*
 * One view click listener serving two screens. The constructor used fixes kind and the types of
 * target and argument, and onClick casts them back according to kind. Kind 0 enlarges a barcode
 * bitmap from a card adapter, and any other kind submits a remark typed in a popup fragment.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.DocLabReportsRemarkPopupFragment;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Reached for kind 1. A remark that is empty after trimming shows a toast instead. A
            // non-empty one goes to the fragment's listener untrimmed, together with the selected
            // item and position.
            default: {
                final DocLabReportsRemarkPopupFragment fragment = (DocLabReportsRemarkPopupFragment)this.target;
                final EditText remarkInput = (EditText)this.argument;
                if (remarkInput.getText().toString().trim().length() > 0) {
                    fragment.listener.onSubmitButton(remarkInput.getText().toString(), fragment.selectedItem, fragment.selectedPosition);
                } else {
                    StaticData.showToast(fragment.getContext(), fragment.getResources().getString(R.string.please_enter_remark));
                }
                return;
            }
            // Shows the bitmap enlarged on the adapter's activity.
            case 0: {
                final DoctorCardStackAdapter adapter = (DoctorCardStackAdapter)this.target;
                final Bitmap bitmap = (Bitmap)this.argument;
                StaticData.setBarCodeEnlarge(adapter.activity, bitmap);
            }
        }
    }

    public ClickAction(final DoctorCardStackAdapter target, final Bitmap argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public ClickAction(final DocLabReportsRemarkPopupFragment target, final EditText argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }
}
