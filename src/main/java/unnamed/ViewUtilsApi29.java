/*
 * Implements the transition view operations for API 29 and above. Each override makes one direct
 * call to the matching View method with the same arguments and adds no logic of its own.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Restricted to API 29, where View offers all of these methods publicly.
 */
@RequiresApi(29)
public class ViewUtilsApi29 extends TransitionVisibilityImpl {

    @Override
    public void setAnimationMatrix(@NonNull View view, @Nullable Matrix matrix) {
        // The nullable matrix is passed straight through, with no null handling here.
        view.setAnimationMatrix(matrix);
    }

    @Override
    public void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        // Both matrix conversions change the caller's matrix in place instead of returning a new
        // one.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public float getTransitionAlpha(@NonNull View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setLeftTopRightBottom(@NonNull View view, int left, int top, int right,
                                      int bottom) {
        // All four edges are set in a single call.
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionAlpha(@NonNull View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setTransitionVisibility(@NonNull View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
