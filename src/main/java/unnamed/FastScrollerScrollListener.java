/*
 * Recomputes the scrollbar state of an AnimationController on each scroll. It decides whether each
 * axis needs a bar, sizes and places the thumbs, and moves the controller's state through
 * setState.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollerScrollListener extends RecyclerView.OnScrollListener {

    public final AnimationController scroller;

    public FastScrollerScrollListener(AnimationController scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AnimationController scrollBarScroller = this.scroller;
        // The offsets come from the recyclerView argument, while the ranges below come from the
        // controller's own recyclerView.
        int offsetX = recyclerView.computeHorizontalScrollOffset();
        int offsetY = recyclerView.computeVerticalScrollOffset();

        int verticalScrollRange = scrollBarScroller.recyclerView.computeVerticalScrollRange();
        int height = scrollBarScroller.recyclerViewHeight;
        // A bar is needed only when the content range exceeds the view size and the size is at
        // least scrollbarMinimumRange.
        scrollBarScroller.needVerticalScrollbar = verticalScrollRange - height > 0 && height >= scrollBarScroller.scrollbarMinimumRange;

        int horizontalScrollRange = scrollBarScroller.recyclerView.computeHorizontalScrollRange();
        int width = scrollBarScroller.recyclerViewWidth;
        scrollBarScroller.needHorizontalScrollbar = horizontalScrollRange - width > 0 && width >= scrollBarScroller.scrollbarMinimumRange;

        boolean canScrollVertical = scrollBarScroller.needVerticalScrollbar;
        // With no bar on either axis, the state drops to 0, only if it is not 0 already, and the
        // thumb math is skipped.
        if (!canScrollVertical && !scrollBarScroller.needHorizontalScrollbar) {
            if (scrollBarScroller.state != 0) {
                scrollBarScroller.setState(0);
            }
            return;
        }
        if (canScrollVertical) {
            // Thumb centre: the viewport midpoint scaled by size/range. Example: height 1000,
            // range 4000, offset 0 gives midpoint 500 and centre 125.
            float middleScreenPos = (offsetY + height / 2.0f);
            scrollBarScroller.verticalThumbCenterY = (int) (middleScreenPos * height / verticalScrollRange);
            // Thumb length is height²/range in integer division, capped at the height. For 1000
            // and 4000 this gives 250.
            scrollBarScroller.verticalThumbHeight = Math.min(height, (height * height) / verticalScrollRange);
        }
        if (scrollBarScroller.needHorizontalScrollbar) {
            float middleScreenPos = offsetX + width / 2.0f;
            scrollBarScroller.horizontalThumbCenterX = (int) (middleScreenPos * width / horizontalScrollRange);
            scrollBarScroller.horizontalThumbWidth = Math.min(width, (width * width) / horizontalScrollRange);
        }
        // States other than 0 and 1 are left unchanged.
        if (scrollBarScroller.state == 0 || scrollBarScroller.state == 1) {
            scrollBarScroller.setState(1);
        }
    }
}
