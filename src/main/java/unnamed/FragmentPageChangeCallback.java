/*
 * Forwards every ViewPager2 page selection and every scroll-state change to the adapter callback
 * as b(false), ignoring the page index and the state value.
 */
package unnamed;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

public class FragmentPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final FragmentStateAdapter.c adapterCallback;

    public FragmentPageChangeCallback(FragmentStateAdapter.c callback) {
        adapterCallback = callback;
    }

    @Override
    public void onPageSelected(int i) {
        adapterCallback.b(false);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        adapterCallback.b(false);
    }
}
