/*
 * Ends a ViewPager2 fragment adapter's grace period and then runs its fragment collection. The
 * flag is cleared first, so gcFragments sees the grace period as over.
 */
package unnamed;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class FragmentUpdateRunnable implements Runnable {
    public final FragmentStateAdapter adapter;

    public FragmentUpdateRunnable(FragmentStateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.adapter.mIsInGracePeriod = false;
        this.adapter.gcFragments();
    }
}
