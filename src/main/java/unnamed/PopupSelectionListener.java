/*
 * Listens for item selection in a ListPopupWindow's list. When a valid position is chosen, it
 * clears the hidden-selection flag on the StatefulView held in the popup's c, if one exists.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public class PopupSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ListPopupWindow popupWindow;

    public PopupSelectionListener(ListPopupWindow listPopupWindow) {
        this.popupWindow = listPopupWindow;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // -1 is AdapterView.INVALID_POSITION, meaning no item.
        if (i != -1) {
            StatefulView statefulView = this.popupWindow.c;
            if (statefulView != null) {
                statefulView.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
