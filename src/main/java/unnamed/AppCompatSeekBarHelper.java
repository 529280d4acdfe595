/*
 * Adds a SeekBar's thumb and tick marks to the progress-bar attribute handling. loadFromAttributes
 * reads the styled attributes once and stores the tick-mark drawable and any tint found.
 * applyTickMarkTint applies that tint to the drawable, and drawTickMarks paints it at even steps
 * across the bar. The tint fields and their set flags are shared state: the flags decide whether
 * tinting happens at all, and drawing does nothing until a drawable has been loaded.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public class AppCompatSeekBarHelper extends ProgressBarHelper {
   public ColorStateList tickMarkTintList = null;
   public PorterDuff.Mode tickMarkTintMode = null;
   /**
    * Set only when the matching attribute is present; applyTickMarkTint skips tinting when both
    * flags are false.
    */
   public boolean isTintListSet = false;
   public boolean isTintModeSet = false;
   public Drawable tickMarkDrawable;
   public final SeekBar seekBar;

   public AppCompatSeekBarHelper(SeekBar seekBar) {
      super(seekBar);
      this.seekBar = seekBar;
   }

   @Override
   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      super.loadFromAttributes(attrs, defStyleAttr);
      Context context = this.seekBar.getContext();
      int[] styleable = R.styleable.AppCompatSeekBar;
      TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, 0);
      SeekBar view = this.seekBar;
      // Saves the attribute data for this view from the wrapped typed array, so it has to run
      // before the array is recycled.
      ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), styleable, attrs, tintTypedArray.getWrappedTypeArray(), defStyleAttr, 0);
      Drawable drawable = tintTypedArray.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
      if (drawable != null) {
         this.seekBar.setThumb(drawable);
      }

      Drawable tickMark = tintTypedArray.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
      // Detaches the previous tick drawable's callback before the field is replaced, so the old
      // drawable stops invalidating this seek bar.
      if (this.tickMarkDrawable != null) {
         this.tickMarkDrawable.setCallback(null);
      }

      this.tickMarkDrawable = tickMark;
      if (tickMark != null) {
         // The new drawable invalidates through the seek bar, follows its layout direction and
         // starts in the view's current drawable state.
         tickMark.setCallback(this.seekBar);
         DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(this.seekBar));
         if (tickMark.isStateful()) {
            tickMark.setState(this.seekBar.getDrawableState());
         }

         // The tint flags may still hold earlier values here; tint is applied again at the end,
         // once the tint attributes have been read.
         this.applyTickMarkTint();
      }

      this.seekBar.invalidate();
      if (tintTypedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
         // Maps the attribute's int to a PorterDuff mode; a value it does not recognise keeps the
         // current mode, which starts as null.
         this.tickMarkTintMode = DrawableUtils.parseTintMode(tintTypedArray.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), this.tickMarkTintMode);
         this.isTintModeSet = true;
      }

      if (tintTypedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
         this.tickMarkTintList = tintTypedArray.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
         this.isTintListSet = true;
      }

      // Recycled before the final tint pass, which reads only the fields.
      tintTypedArray.recycle();
      this.applyTickMarkTint();
   }

   /**
    * Works only when a drawable exists and at least one tint attribute was set. mutate keeps the
    * tint from changing other users of the same drawable resource, and wrap lets DrawableCompat
    * tint it. The state is synced again because the wrapped drawable is a new object.
    */
   public final void applyTickMarkTint() {
      if (this.tickMarkDrawable != null && (this.isTintListSet || this.isTintModeSet)) {
         this.tickMarkDrawable = DrawableCompat.wrap(this.tickMarkDrawable.mutate());
         if (this.isTintListSet) {
            DrawableCompat.setTintList(this.tickMarkDrawable, this.tickMarkTintList);
         }

         if (this.isTintModeSet) {
            DrawableCompat.setTintMode(this.tickMarkDrawable, this.tickMarkTintMode);
         }

         if (this.tickMarkDrawable.isStateful()) {
            this.tickMarkDrawable.setState(this.seekBar.getDrawableState());
         }
      }

   }

   /**
    * Draws max + 1 marks from the left padding edge to the right one, centred vertically, and
    * nothing when max is 0 or 1. Example: width 300, paddings 10 and 10, max 4 gives an interval
    * of 70, so marks fall at x 10, 80, 150, 220 and 290.
    */
   public void drawTickMarks(Canvas canvas) {
      if (this.tickMarkDrawable != null) {
         int max = this.seekBar.getMax();
         if (max > 1) {
            int width = this.tickMarkDrawable.getIntrinsicWidth();
            int height = this.tickMarkDrawable.getIntrinsicHeight();
            // A negative intrinsic size gives a half-extent of 1, so the mark is 2 pixels across.
            // Otherwise the bounds are centred on the origin: a width of 8 spans -4 to 4.
            int halfWidthIndent = width >= 0 ? width / 2 : 1;
            int halfHeightIndent = height >= 0 ? height / 2 : 1;
            this.tickMarkDrawable.setBounds(-halfWidthIndent, -halfHeightIndent, halfWidthIndent, halfHeightIndent);
            float widthInterval = (float)(this.seekBar.getWidth() - this.seekBar.getPaddingLeft() - this.seekBar.getPaddingRight()) / (float)max;
            // Saving here and restoring to this count undoes the translations made in the loop, so
            // later drawing is not shifted.
            int saveCount = canvas.save();
            canvas.translate((float)this.seekBar.getPaddingLeft(), (float)(this.seekBar.getHeight() / 2));

            for(int i = 0; i <= max; ++i) {
               this.tickMarkDrawable.draw(canvas);
               canvas.translate(widthInterval, 0.0F);
            }

            canvas.restoreToCount(saveCount);
         }
      }

   }
}
