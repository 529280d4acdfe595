/*
 * Click handler for one doctor time-slot row. It restyles the tapped slot as selected, then
 * reports its section and position to the adapter's listener.
 */
package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctortimeslot.AdapterSectionRecycler;
import com.torvofen.yarhealthcareapp.adapter.doctortimeslot.ChildViewHolder;

public final class TimeSlotClickListener implements View.OnClickListener {

    public final ChildViewHolder holder;
    public final AdapterSectionRecycler.ViewClickListener listener;
    /**
     * Section and position are captured when the holder is bound and passed unchanged to
     * selectTimeSlot.
     */
    public final int section;
    public final int position;


    public TimeSlotClickListener(ChildViewHolder holder, AdapterSectionRecycler.ViewClickListener listener, int section, int position) {
        this.holder = holder;
        this.listener = listener;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // goldTheme picks the gold rounded background, otherwise blue. Only this slot is restyled
        // here.
        if (holder.goldTheme) {
            holder.llTimeSlot.
                    setBackground(ContextCompat.getDrawable(holder.view.getContext(), R.drawable.round_button_gold));
        } else {
            holder.llTimeSlot.
                    setBackground(ContextCompat.getDrawable(holder.view.getContext(), R.drawable.round_button_blue));
        }
        holder.tvSlotTime.setTextColor(holder.view.getResources().getColor(R.color.white));
        // Called after the restyle, so the listener sees the slot already highlighted.
        listener.selectTimeSlot(section, position);
    }
}
