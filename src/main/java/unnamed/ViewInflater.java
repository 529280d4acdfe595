package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewInflater {
    /**
     * Inflates with the inflater of source's context; adapters pass their parent as both source
     * and root.
     */
    public static View inflate(ViewGroup source, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(source.getContext()).inflate(layout, root, attachToRoot);
    }
}
