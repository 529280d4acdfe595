/*
 * Exposes a View's transition alpha as an android.util.Property for animators. Reads go through
 * ViewAlphaUtils.getTranslationAlpha, and writes go through
 * ViewAlphaUtils.impl.setTransitionAlpha.
 */
package unnamed;

import android.util.Property;
import android.view.View;

public final class ViewAlphaProperty extends Property {

    @Override
    public Object get(Object target) {
        return ViewAlphaUtils.getTranslationAlpha((View) target);
    }

    @Override
    public void set(Object target, Object value) {
        View view = (View) target;
        // Unboxing throws NullPointerException if a null value is set.
        float alpha = (Float) value;
        ViewAlphaUtils.impl.setTransitionAlpha(view, alpha);
    }

    public ViewAlphaProperty(Class clazz, String s) {
        super(clazz, s);
    }
}
