/*
 * Runnable that renames the transition names of shared-element views back through a name map. Each
 * view whose current name appears as a map value gets that entry's key as its new name.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;
import java.util.Map;

public class SharedElementNameRestorer implements Runnable {
    public final ArrayList<View> views;
    public final Map<String, String> nameMap;

    /**
     * The transition implementation argument is accepted but not stored.
     */
    public SharedElementNameRestorer(FragmentTransitionImpl impl, ArrayList<View> views,
                              Map<String, String> nameMap) {
        this.views = views;
        this.nameMap = nameMap;
    }

    @Override
    public void run() {
        for (int i = 0, size = views.size(); i < size; i++) {
            View view = views.get(i);
            String name = ViewCompat.getTransitionName(view);
            // Views with no transition name are left untouched.
            if (name != null) {
                // Look up the key whose value is the current transition name.
                String newName = null;
                // Linear scan of all entries for each view. If several keys share the value, the
                // map's iteration order decides which key wins.
                for (Map.Entry<String, String> entry : nameMap.entrySet()) {
                    if (name.equals(entry.getValue())) {
                        newName = entry.getKey();
                        break;
                    }
                }
                // newName stays null when no value matches, so such a view has its transition name
                // cleared.
                ViewCompat.setTransitionName(view, newName);
            }
        }
    }

}
