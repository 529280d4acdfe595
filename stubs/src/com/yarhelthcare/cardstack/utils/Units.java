// Stand-in for com.yarhelthcare.cardstack.utils.Units (no public coordinate): dp to pixels.
package com.yarhelthcare.cardstack.utils;

import android.content.Context;

public final class Units {
  private Units() {}

  public static int dpToPx(Context context, int dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
