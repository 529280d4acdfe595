package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import me.philio.pinentry.PinEntryView;

/**
 * Copies typed text into the child TextViews of pinView, one character per child. Children past
 * the text length are cleared.
 */
public class PinEntryWatcher implements TextWatcher {

        public final PinEntryView pinView;

        public PinEntryWatcher(PinEntryView pinView) {
            this.pinView = pinView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Read once for the selection check below.
            int length = s.length();
            // Iterate through each editable input
            for (int i = 0; i < pinView.a; i++) {
                // If the Editable is longer than the input number, set the input
                if (s.length() > i) {
                    // Obfuscate the input if mask is set
                    String c;
                    // A non-empty pinView.m replaces every filled character, so all filled
                    // children show the same text.
                    if (pinView.m != null && pinView.m.length() != 0) {
                        c = pinView.m;
                    } else {
                        c = String.valueOf(s.charAt(i));
                    }
                    ((TextView) pinView.getChildAt(i)).setText(c);
                }
                // Otherwise, clear the input
                else {
                    ((TextView) pinView.getChildAt(i)).setText("");
                }
                // Handle selection while the input field has focus:
                // mode 1 selects every field, mode 2 only the one at the cursor (or the last when full)
                if (pinView.n.hasFocus()) {
                    // Example with pinView.a = 4. In mode 2, length 2 selects only child 2, and
                    // length 4 selects child 3.
                    View child = pinView.getChildAt(i);
                    child.setSelected(
                            pinView.j == 1
                                    || pinView.j == 2
                                    && (i == length || i == pinView.a - 1 && length == pinView.a)
                    );
                }
            }
        }
    }
