/*
 * Copies each animation frame's value into the view's vertical translation, and does nothing when
 * no view was given.
 */
package unnamed

class TranslationYUpdateListener(val target: android.view.View?) : android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(updater: android.animation.ValueAnimator) {
        if(target != null) {
            val nAnimation = updater.animatedValue as Float
            target.translationY = nAnimation
        }
    }
}
