/*
 * One instance is registered for each tab, with kind fixed at construction. A click restyles both
 * tabs, records the chosen mode on the activity, then requests that mode's appointments for the
 * activity's current date.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.torvofen.yarhealthcareapp.ui.doctorui.ViewAllDoctorAppointmentActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Physical (kind 0) and virtual (kind 1) tabs of the doctor's appointment list: highlights the
 * tapped tab and loads that kind of appointment for the shown date.
 */
public final class SwitchTabListener implements View.OnClickListener {
    public final ViewAllDoctorAppointmentActivity activity;
    public final TextView physicalButton, virtualButton;
    public final GradientDrawable physicalBackground, virtualBackground;
    public final int kind;

    public SwitchTabListener(ViewAllDoctorAppointmentActivity activity, TextView physicalButton, TextView virtualButton,
                             GradientDrawable physicalBackground, GradientDrawable virtualBackground, int kind) {
        this.activity = activity;
        this.physicalButton = physicalButton;
        this.virtualButton = virtualButton;
        this.physicalBackground = physicalBackground;
        this.virtualBackground = virtualBackground;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 passes true as the highlight flag. Both tabs and both backgrounds are handed
        // to setButton together with that flag.
        StaticData.setButton(activity, kind == 0, physicalButton, virtualButton, physicalBackground, virtualBackground);
        // Only kind 1 counts as virtual. A kind other than 0 or 1 would set neither the highlight
        // flag nor isVirtual.
        activity.isVirtual = kind == 1;
        // The request reads isVirtual back instead of recomputing it, so it matches the value just
        // stored. The date comes from getFormattedServerDate at click time.
        activity.callGetAllAppointmentAPI(activity.isVirtual, activity.getFormattedServerDate());
    }
}
