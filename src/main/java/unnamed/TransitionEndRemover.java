/*
 * The list is looked up when the transition ends, not at construction, so it must still be stored
 * under key.b then; a missing entry makes get return null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import java.util.ArrayList;

/**
 * Removes a finished transition from the running transitions list and stops listening to it.
 */
public class TransitionEndRemover extends TransitionListenerAdapter {
        public final TransitionManager.a key;

        public final ArrayMap runningTransitions;

        public TransitionEndRemover(TransitionManager.a key, ArrayMap runningTransitions) {
        this.key = key;
        this.runningTransitions = runningTransitions;
        }

        @Override
        public void onTransitionEnd(@NonNull Transition transition) {
        ArrayList currentTransitions = (ArrayList) runningTransitions.get(key.b);
        currentTransitions.remove(transition);
        // Detaching after the list update means this instance acts only once per transition.
        transition.removeListener(this);
        }
}
