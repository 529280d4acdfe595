/*
 * Shows and hides the dialog with a scale animation on its content view: 0 to 1 over 250 ms when
 * shown, 1 to 0 over 150 ms when dismissed or touched. The overridden dismiss only starts the exit
 * animation. Closing is reached through dismissImmediately.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class AnimatedDialog extends Dialog {
  public final View contentView;

  public AnimatedDialog(Context context, View v) {
    super(context);
    this.contentView = v;
  }

  // Lets the animation listener close the dialog once the exit animation has ended.
  public static void dismissImmediately(AnimatedDialog dialog) {
    dialog.superDismiss();
  }

  /**
   * Resets the scale to the start value before animating, so a call during a running animation
   * jumps to that value instead of reversing.
   */
  public final void animateVisibility(boolean show) {
    final float start;
    final float end;
    final long duration;
    if (show) {
      start = 0f;
      end = 1f;
      duration = 250L;
    } else {
      start = 1f;
      end = 0f;
      duration = 150L;
    }
    contentView.setScaleX(start);
    contentView.setScaleY(start);
    contentView
      .animate()
      .scaleX(end)
      .scaleY(end)
      .setDuration(duration)
      .setInterpolator(
        new LinearOutSlowInInterpolator())
      .setListener(new DialogAnimationListener(this, show))
      .start();
  }

  @Override
  public void dismiss() {
    animateVisibility(false);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      animateVisibility(false);
      return true;
    }
    return false;
  }

  @Override
  public void show() {
    // A colour of 0 is fully transparent, so only the scaled content shows. The scale is set to 0
    // before super.show(), so the content never appears at full size first.
    getWindow().setBackgroundDrawable(new ColorDrawable(0));
    animateVisibility(true);
    super.show();
  }

  private void superDismiss() {
    // Bypasses the overridden dismiss, which would only start another exit animation.
    super.dismiss();
  }
}
