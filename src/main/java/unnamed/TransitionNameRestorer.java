/*
 * Renames each listed view through a lookup map, in list order. The view's current transition name
 * is the key, and the mapped value becomes its new name, so a name with no entry leaves the view
 * with a null name. The impl argument isn't kept.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;
import java.util.Map;

public class TransitionNameRestorer implements Runnable {
    public final ArrayList views;
    public final Map nameOverrides;

    public TransitionNameRestorer(FragmentTransitionImpl impl, ArrayList views, Map nameOverrides) {
        this.views = views;
        this.nameOverrides = nameOverrides;
    }

    @Override
    public void run() {
        int size = this.views.size();

        for(int i = 0; i < size; ++i) {
            View view = (View)this.views.get(i);
            String fromTransitionName = ViewCompat.getTransitionName(view);
            ViewCompat.setTransitionName(view, (String)this.nameOverrides.get(fromTransitionName));
        }
    }
}
