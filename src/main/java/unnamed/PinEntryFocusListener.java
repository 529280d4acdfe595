/*
 * On every focus change, recomputes the selected state of the first a children, calls
 * n.setSelection with the current text length, then passes the event on to o when it is set.
 */
package unnamed;

import android.view.View;

import me.philio.pinentry.PinEntryView;

/**
 * Listener to handle focus change events of the edit text field.
 */
public class PinEntryFocusListener implements View.OnFocusChangeListener {

    public final PinEntryView pinEntryView;

    public PinEntryFocusListener(PinEntryView pinEntryView) {
        this.pinEntryView = pinEntryView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int pinLength = pinEntryView.n.getText().length();

        for (int i = 0; i < pinEntryView.a; i++) {
            View child = pinEntryView.getChildAt(i);

            boolean selected = false;
            // Without focus, no child stays selected.
            if (hasFocus) {
                // Mode 1 highlights every box, mode 2 only the current one.
                if (pinEntryView.j == 1) {
                    selected = true;
                } else if (pinEntryView.j == 2 &&
                        (i == pinLength || i == pinEntryView.a - 1 && pinLength == pinEntryView.a)) {
                    selected = true;
                }
            }
            child.setSelected(selected);
        }

        pinEntryView.n.setSelection(pinLength);

        // Passes pinEntryView, not the view v that received the event.
        if (pinEntryView.o != null) {
            pinEntryView.o.onFocusChange(pinEntryView, hasFocus);
        }
    }

}
