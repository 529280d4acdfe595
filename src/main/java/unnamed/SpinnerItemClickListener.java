/*
 * Handles a click in an AppCompatSpinner's dropdown popup. It selects the clicked position,
 * forwards a click when the spinner has an item click listener, and then closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final AppCompatSpinner.e popup;

    public SpinnerItemClickListener(AppCompatSpinner.e popup, AppCompatSpinner spinner) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.popup.this$0.setSelection(position);
        if (this.popup.this$0.getOnItemClickListener() != null) {
            AppCompatSpinner.e popup = this.popup;
            // The item id is taken from the popup's K for the clicked position.
            popup.this$0.performItemClick(view, position, popup.K.getItemId(position));
        }

        this.popup.dismiss();
    }
}
