package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.doctortimeslot.AdapterSectionRecycler;

/**
 * Tap on "walk-in available" of a slot row: reports its section and slot index to the listener.
 */
public final class WalkInClickListener implements View.OnClickListener {
    public final AdapterSectionRecycler.ViewClickListener listener;
    public final int section;
    public final int position;

    public WalkInClickListener(AdapterSectionRecycler.ViewClickListener listener, int section, int position) {
        this.listener = listener;
        this.section = section;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        listener.walkingSlot(section, position);
    }
}
