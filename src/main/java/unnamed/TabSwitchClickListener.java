/*
 * Each tab gets its own instance with kind fixed. A click recolours both tabs through the adapter,
 * swaps which of the two list containers is visible and, when a listener is set, passes the
 * selection on.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;

/**
 * Current (kind 0) and past (kind 1) prescription tabs of the medication card: colours the tabs,
 * shows the matching list and asks the host to load it.
 */
public final class TabSwitchClickListener implements View.OnClickListener {
    public final MyCardStackAdapter adapter;
    public final LinearLayout currentCard;
    public final LinearLayout pastCard;
    public final GradientDrawable currentDrawable;
    public final GradientDrawable pastDrawable;
    public final int kind;

    public TabSwitchClickListener(MyCardStackAdapter adapter, LinearLayout currentCard, LinearLayout pastCard,
                                  GradientDrawable currentDrawable, GradientDrawable pastDrawable, int kind) {
        this.adapter = adapter;
        this.currentCard = currentCard;
        this.pastCard = pastCard;
        this.currentDrawable = currentDrawable;
        this.pastDrawable = pastDrawable;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 counts as current. Any other kind, not just 1, selects the past list.
        boolean current = kind == 0;
        adapter.applyCardColors(current, adapter.currentPrescriptionTab, adapter.pastPrescriptionTab, currentDrawable, pastDrawable);
        // Both visibility lines use the same flag, so exactly one container is visible after the
        // click.
        currentCard.setVisibility(current ? View.VISIBLE : View.GONE);
        pastCard.setVisibility(current ? View.GONE : View.VISIBLE);
        // With a null listener the switch is purely visual. selectPastModule receives the current
        // flag, so true means the current tab.
        if (adapter.moduleApiListener != null) {
            adapter.moduleApiListener.selectPastModule(current);
        }
    }
}
