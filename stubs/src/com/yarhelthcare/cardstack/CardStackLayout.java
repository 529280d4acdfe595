// Stand-in for com.yarhelthcare.cardstack.CardStackLayout (no public coordinate): a vertical stack
// of overlapping cards from a CardStackAdapter, card i placed cardGap * i below the first. Cards
// can fly in from the bottom when the adapter is set (showInitAnimation); with parallax enabled a
// vertical drag on the stack fans the cards apart by parallaxScale percent per card, and they
// settle back on release. Selecting, opening and restoring cards is the adapter's work.
package com.yarhelthcare.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CardStackLayout extends FrameLayout {
  private boolean showInitAnimation = true;
  private boolean parallaxEnabled;
  private int parallaxScale;
  private int cardGap;
  private int cardGapBottom;
  private CardStackAdapter adapter;
  private final int touchSlop;
  private float downY;
  private boolean dragging;

  public CardStackLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setShowInitAnimation(boolean showInitAnimation) {
    this.showInitAnimation = showInitAnimation;
  }

  public void setParallaxEnabled(boolean parallaxEnabled) {
    this.parallaxEnabled = parallaxEnabled;
  }

  public void setParallaxScale(int parallaxScale) {
    this.parallaxScale = parallaxScale;
  }

  public void setCardGap(int cardGap) {
    this.cardGap = cardGap;
  }

  public int getCardGap() {
    return cardGap;
  }

  public void setCardGapBottom(int cardGapBottom) {
    this.cardGapBottom = cardGapBottom;
  }

  public int getCardGapBottom() {
    return cardGapBottom;
  }

  public CardStackAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(CardStackAdapter adapter) {
    this.adapter = adapter;
    adapter.attach(this, showInitAnimation);
  }

  /** Puts the adapter's cards in place at once, without the init animation. */
  public void resetAdapter(CardStackAdapter adapter) {
    this.adapter = adapter;
    adapter.attach(this, false);
  }

  public void removeAdapter() {
    removeAllViews();
    adapter = null;
  }

  public boolean isCardSelected() {
    return adapter != null && adapter.isCardSelected();
  }

  public void restoreCards() {
    adapter.resetCards();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!parallaxEnabled || isCardSelected()) return false;
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = ev.getY();
      dragging = false;
    } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop) {
      dragging = true;
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (!dragging) return super.onTouchEvent(ev);
    float dy = ev.getY() - downY;
    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL;
    for (int i = 0; i < getChildCount(); i++) {
      float spread = dy * i * parallaxScale / 100f;
      if (release) {
        getChildAt(i).animate().translationY(0).start();
      } else {
        getChildAt(i).setTranslationY(spread);
      }
    }
    if (release) dragging = false;
    return true;
  }
}
