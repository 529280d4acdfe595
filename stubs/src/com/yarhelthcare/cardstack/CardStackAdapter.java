// Stand-in for com.yarhelthcare.cardstack.CardStackAdapter (no public coordinate): gives the
// CardStackLayout its cards (createView, getCount). A tap on a card opens it: every card moves to
// the Y that getAnimatorForView gives it (by default the opened card to the top of the visible
// part of the stack, the others stacked cardGapBottom apart at its bottom); a second tap or
// resetCards puts them back. returnIsReset is told each open (false) and restore (true).
package com.yarhelthcare.cardstack;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class CardStackAdapter {
  private static final int ANIMATION_DURATION = 400;
  private final Context context;
  private final List<View> cards = new ArrayList<>();
  private CardStackLayout layout;
  private int selectedCardPosition = -1;

  public CardStackAdapter(Context context) {
    this.context = context;
  }

  public abstract View createView(int position, ViewGroup container);

  public abstract int getCount();

  public Context getContext() {
    return context;
  }

  void attach(CardStackLayout layout, boolean animate) {
    this.layout = layout;
    layout.removeAllViews();
    cards.clear();
    selectedCardPosition = -1;
    for (int i = 0; i < getCount(); i++) {
      View card = createView(i, layout);
      if (card == layout) { // no card for this position: the container itself came back
        cards.add(null);
        continue;
      }
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.topMargin = getCardOriginalY(i);
      final int position = i;
      card.setOnClickListener(v -> onClickCard(position));
      layout.addView(card, lp);
      cards.add(card);
      if (animate) {
        card.setTranslationY(layout.getResources().getDisplayMetrics().heightPixels);
        card.animate().translationY(0).setStartDelay(60L * i).setDuration(ANIMATION_DURATION).start();
      }
    }
  }

  private void onClickCard(int position) {
    if (selectedCardPosition == -1) {
      openParticularCard(layout, position);
    } else {
      resetCards();
    }
  }

  public void openParticularCard(CardStackLayout layout, int position) {
    if (position < 0 || position >= cards.size()) return;
    this.layout = layout;
    selectedCardPosition = position;
    List<Animator> animators = new ArrayList<>();
    for (int i = 0; i < cards.size(); i++) {
      if (cards.get(i) != null) animators.add(getAnimatorForView(cards.get(i), i, position));
    }
    play(animators);
    returnIsReset(false);
  }

  public void resetCards() {
    List<Animator> animators = new ArrayList<>();
    for (int i = 0; i < cards.size(); i++) {
      View card = cards.get(i);
      if (card != null) animators.add(ObjectAnimator.ofFloat(card, View.Y, card.getY(), getCardOriginalY(i)));
    }
    play(animators);
    selectedCardPosition = -1;
    returnIsReset(true);
  }

  private void play(List<Animator> animators) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(animators);
    set.setDuration(ANIMATION_DURATION);
    set.start();
  }

  /** By default the opened card goes to the top of the visible stack, the others to its bottom. */
  public Animator getAnimatorForView(View view, int currentCardPosition, int selectedCardPosition) {
    int offset = getScrollOffset();
    float target = currentCardPosition == selectedCardPosition
        ? getCardOriginalY(0) + offset
        : getCardFinalY(currentCardPosition) + offset;
    return ObjectAnimator.ofFloat(view, View.Y, view.getY(), target);
  }

  public boolean isCardSelected() {
    return selectedCardPosition != -1;
  }

  public int getSelectedCardPosition() {
    return selectedCardPosition;
  }

  public int getCardOriginalY(int position) {
    return layout.getPaddingTop() + layout.getCardGap() * position;
  }

  /** Y, from the visible top of the stack, of a card in the collapsed row at the bottom. */
  public int getCardFinalY(int position) {
    return visibleRect().height() - layout.getCardGapBottom() * (getCount() - position);
  }

  public int getCardGapBottom() {
    return layout.getCardGapBottom();
  }

  /** How far the stack's top is scrolled out of view (by an enclosing scroll view). */
  public int getScrollOffset() {
    return visibleRect().top;
  }

  private Rect visibleRect() {
    Rect r = new Rect(0, 0, layout.getWidth(), layout.getHeight());
    layout.getLocalVisibleRect(r);
    return r;
  }

  public boolean returnIsReset(boolean status) {
    return status;
  }
}
