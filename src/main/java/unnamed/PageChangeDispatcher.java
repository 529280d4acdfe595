/*
 * Fans out ViewPager2 page-change events to a list of callbacks, invoking them in list order. If
 * the list changes during a walk, the ConcurrentModificationException is turned into an
 * IllegalStateException with a clearer message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    @NonNull
    public final List<ViewPager2.OnPageChangeCallback> callbacks;

    public PageChangeDispatcher(int initialCapacity) {
        this.callbacks = new ArrayList(initialCapacity);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {
        try {
            // The ArrayList iterator can throw if a callback adds or removes entries, for example
            // by removing itself, which is caught below.
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback) iterator.next();
                // 注册的callback在页面滑动的时候回调这里
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

        } catch (ConcurrentModificationException e) {
            this.rethrowConcurrentModification(e);
        }
    }

    @Override
    public void onPageSelected(int position) {
        try {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback) iterator.next();
                // 注册的callback在页面切换之后会回调这里
                callback.onPageSelected(position);

            }

        } catch (ConcurrentModificationException e) {
            this.rethrowConcurrentModification(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback) iterator.next();
                // 注册的callback在页面动画状态改变回调这里
                callback.onPageScrollStateChanged(state);

            }

        } catch (ConcurrentModificationException e) {
            this.rethrowConcurrentModification(e);
        }
    }

    /**
     * Always throws and keeps the original exception as the cause, so it never returns normally.
     */
    public final void rethrowConcurrentModification(ConcurrentModificationException originalException) {
        throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", originalException);
    }
}
