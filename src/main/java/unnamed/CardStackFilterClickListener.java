/*
 * Click handler for a two-button toggle that swaps which static upcoming-appointment list a
 * RecyclerView shows. Mode 0 styles the first button as chosen and shows DoctorDashBoardActivity's
 * upcoming list. Any other mode styles the second button and shows the Vc upcoming list. Both
 * branches build a fresh DoctorAppointmentAdapter and then set visibility so that exactly one of
 * the list and the empty-state text is shown.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorAppointmentAdapter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCardStackAdapter;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public final class CardStackFilterClickListener implements View.OnClickListener {
    /**
     * 0 selects the first list. Every other value, not just 1, takes the default branch.
     */
    public final int mode;
    /**
     * Only its activity field is used, as the context for button styling and for the new adapters.
     */
    public final DoctorCardStackAdapter adapter;
    public final TextView firstButton;
    public final TextView secondButton;
    public final GradientDrawable firstBackground;
    public final GradientDrawable secondBackground;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public CardStackFilterClickListener(DoctorCardStackAdapter adapter,
            TextView firstButton, TextView secondButton,
            GradientDrawable firstBackground, GradientDrawable secondBackground,
            RecyclerView recyclerView, TextView emptyView, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstBackground = firstBackground;
        this.secondBackground = secondBackground;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The styling call differs between the two modes only in this flag: true here,
                // false in the default branch.
                StaticData.setButton(this.adapter.activity,
                        true,
                        this.firstButton,
                        this.secondButton,
                        this.firstBackground,
                        this.secondBackground);

                // A new adapter is created on every click rather than refilling the old one. Its
                // third flag is false for this list. The data comes from a static getter, so it
                // reflects whatever the activity last stored.
                this.recyclerView.setAdapter(new DoctorAppointmentAdapter(this.adapter.activity,
                        DoctorDashBoardActivity.getUpcomingAppointmentList(),
                        false));

                // The getter is called again here instead of reusing the list handed to the
                // adapter. A size of 0 hides the RecyclerView and shows the empty text.
                if (DoctorDashBoardActivity.getUpcomingAppointmentList().size() > 0) {
                    this.emptyView.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    this.emptyView.setVisibility(View.VISIBLE);
                    this.recyclerView.setVisibility(View.GONE);
                }
                // Without this return, case 0 would fall through into the default branch and
                // overwrite the adapter with the Vc list.
                return;
            }
            default: {
                StaticData.setButton(this.adapter.activity,
                        false,
                        this.firstButton,
                        this.secondButton,
                        this.firstBackground,
                        this.secondBackground);

                // Same steps as mode 0, but with the Vc list and true as the adapter's third flag.
                this.recyclerView.setAdapter(new DoctorAppointmentAdapter(this.adapter.activity,
                        DoctorDashBoardActivity.getVcUpcomingAppointmentList(),
                        true));

                if (DoctorDashBoardActivity.getVcUpcomingAppointmentList().size() > 0) {
                    this.emptyView.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    this.emptyView.setVisibility(View.VISIBLE);
                    this.recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }
}
