/*
 * Runs one of two deferred HomeFragment actions. Kind 0 builds the card stack, and any other kind
 * opens the card at selectedCardIndex through the stack's adapter.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.fragments.HomeFragment;

public final class HomeFragmentRunnable implements Runnable {
    public final int kind;
    public final HomeFragment owner;

    public HomeFragmentRunnable(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.owner = homeFragment;
    }



        @Override
        public final void run() {
            switch (kind) {
                case 0:
                    owner.setupCardStack();
                    return;
                default:
                    // The adapter must already be set on cardStackLayout, for example by an
                    // earlier kind-0 run; otherwise getAdapter() returns null here.
                    owner.cardStackLayout.getAdapter().openParticularCard(owner.cardStackLayout, owner.selectedCardIndex);
            }
        }
}
