package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The month spinner's adapter of the filter screens, like their year adapter: every row is
 * enabled, including the prompt, so picking it clears the month.
 */
public final class MonthSpinnerAdapter extends ArrayAdapter<String> {
    public final Activity activity;

    public MonthSpinnerAdapter(Activity activity, Context context, int resource, List<String> items) {
        super(context, resource, items);
        this.activity = activity;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
