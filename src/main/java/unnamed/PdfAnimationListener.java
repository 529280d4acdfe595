/*
 * Drives a PDFView's vertical scroll from a ValueAnimator. Each frame moves the view to the
 * animated y offset, keeping the current x, and calls r(). When the animation ends or is
 * cancelled, the view loads its pages.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.github.barteksc.pdfviewer.PDFView;

public class PdfAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final PdfViewHolder holder;

    public PdfAnimationListener(PdfViewHolder pdfViewHolder) {
        this.holder = pdfViewHolder;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type makes this cast throw
        // ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ((PDFView) this.holder.pdfView).moveTo(((PDFView) this.holder.pdfView).getCurrentXOffset(), floatValue);
        ((PDFView) this.holder.pdfView).r();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ((PDFView) this.holder.pdfView).loadPages();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        ((PDFView) this.holder.pdfView).loadPages();
    }
}
