package unnamed;

import android.widget.TextView;

import java.util.function.Predicate;

/**
 * Duplicate check of the medicine check card: true for a selected medicine equal to the typed
 * text, ignoring case.
 */
public final class TextMatchPredicate implements Predicate {
    public final TextView textView;

    public TextMatchPredicate(TextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean test(Object medicine) {
        return textView.getText().toString().equalsIgnoreCase((String) medicine);
    }
}
