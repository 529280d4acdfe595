/*
 * Runs one of three actions, chosen by a type code that each constructor fixes. Type 0 ends a view
 * transition and completes its operation. Type 1 fades out an animation controller's show/hide
 * animator. Any other type records connectivity and registers a broadcast receiver. The target is
 * stored as Object and cast back in run() according to type, so type and target must stay paired
 * as the constructors set them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

public class ActionRunnable
		implements Runnable {
	public ActionRunnable(AnimationController paramAnimationController)
	{
		type = 1;
		target = paramAnimationController;
	}

	public ActionRunnable(ViewTransitionHolder paramViewTransitionHolder)
	{
		type = 0;
		target = paramViewTransitionHolder;
	}

	public ActionRunnable(ConnectivityMonitor paramConnectivityMonitor)
	{
		type = 2;
		target = paramConnectivityMonitor;
	}

	public final Object target;

	public final int type;

	@Override
	public void run()
	{
		// Type 2 reaches default, as would any value other than 0 or 1, and the target is then
		// cast to ConnectivityMonitor.
		switch (type)
		{
			default:
				ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) target;
				connectivityMonitor.connected = connectivityMonitor.isConnected();
				try {
					connectivityMonitor.context.registerReceiver(connectivityMonitor.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
					connectivityMonitor.isRegistered = true;
				} catch (SecurityException e) {
					if (Log.isLoggable("ConnectivityMonitor", 5)) {
						Log.w("ConnectivityMonitor", "Failed to register", e);
					}
					connectivityMonitor.isRegistered = false;
				}
				break;
			case 1:
				// State 1 cancels the running animator first and state 2 goes straight on. Any
				// other state leaves the controller untouched.
				int i = ((AnimationController)target).animationState;
				if (i == 1) {
					((AnimationController)target).showHideAnimator.cancel();
				} else if (i != 2) {
					break;
				}
				((AnimationController)target).animationState = 3;
				ValueAnimator animator = ((AnimationController)this.target).showHideAnimator;
				// Animates from the current animated value down to 0 over 500 ms, so a half-shown
				// controller fades from where it stands; state is set to 3 before this.
				animator.setFloatValues((Float)animator.getAnimatedValue(), 0.0F);
				((AnimationController)target).showHideAnimator.setDuration(500L);
				((AnimationController)target).showHideAnimator.start();
				break;
			case 0:
				((ViewTransitionHolder)target).container.endViewTransition((View)((ViewTransitionHolder)target).view);
				((AnimationEffectOperation)((ViewTransitionHolder)target).operation).complete();
				break;
		}
	}
}
