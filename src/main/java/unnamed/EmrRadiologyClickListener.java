/*
 * Forwards a click on a radiology row to the adapter's listener along with the row position. The
 * type field chooses between an item tap and an info-button tap.
 */
package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.doctorui.EmrRadiologyAdepter;

public final class EmrRadiologyClickListener implements View.OnClickListener {

    // 0 taps the item itself, any other value taps its info button
    public final int type;
    public final EmrRadiologyAdepter adapter;
    public final int position;

    public EmrRadiologyClickListener(EmrRadiologyAdepter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                adapter.listener.OnTapItem(position);
                return;
            // Any nonzero type, for example 1 or 5, ends up here as an info-button tap.
            default:
                adapter.listener.onTapInfoButton(position);
                return;
        }
    }
}
