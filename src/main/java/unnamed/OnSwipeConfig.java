/*
 * Holds the swipe settings for a MotionLayout gesture. They are filled either from OnSwipe XML
 * attributes or from an OnSwipe object. Each integer side or direction code is turned into a
 * normalized anchor point and a drag vector by indexing the two static tables at the end. setRtl
 * rewrites some table rows, then refreshes this instance's anchor and vector from them. The two
 * rect helpers look up a view by id in a given ViewGroup and copy its bounds into a
 * caller-supplied RectF.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.OnSwipe;
import androidx.constraintlayout.widget.R;

import org.xmlpull.v1.XmlPullParser;

public class OnSwipeConfig {
    public int touchAnchorSide = 0;
    public int dragDirection = 0;
    public int onTouchUp = 0;

    /**
     * For the three view ids, -1 means none. The rect helpers return null for that value.
     */
    public int touchAnchorId = -1;
    public int touchRegionId = -1;
    public int limitBoundsTo = -1;
    /**
     * The anchor is the view centre (0.5, 0.5) until a touch anchor side is applied.
     */
    public float anchorY = 0.5f;
    public float anchorX = 0.5f;
    public int rotationCenterId = -1;

    /**
     * Set when dragDirection falls past the end of DRAG_DIRECTION_VECTORS. The vector is then NaN
     * and toString reports "rotation".
     */
    public boolean invalidDirection = false;

    /**
     * The default vector (0, 1) stays in place unless a drag direction is read.
     */
    public float dragDirectionX = 0;
    public float dragDirectionY = 1;

    public boolean fixedDirection = false;

    public float touchX;
    public float touchY;
    public float[] position = new float[2];
    public int[] size = new int[2];
    public float maxVelocity = 4;
    public float maxAcceleration = 1.2f;
    public boolean moveWhenScrollAtTop = true;
    public float dragScale = 1.0f;
    public int nestedScrollFlags = 0;
    public float dragThreshold = 10;
    public float springDamping = 10;
    public float springMass = 1;
    /**
     * NaN until springStiffness or springStopThreshold is supplied.
     */
    public float springStiffness = Float.NaN;
    public float springStopThreshold = Float.NaN;
    public int springBoundary = 0;
    public int autoCompleteMode = 0;
    public final MotionLayout motionLayout;

    public OnSwipeConfig(Context context, MotionLayout motionLayout, XmlPullParser parser) {
        this.motionLayout = motionLayout;
        // The loop visits only the attributes present in the XML, so absent ones keep the field
        // defaults above.
        TypedArray style = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.OnSwipe);
        int count = style.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = style.getIndex(i);
            if (attr == R.styleable.OnSwipe_touchAnchorId) {
                touchAnchorId = style.getResourceId(attr, touchAnchorId);
            } else if (attr == R.styleable.OnSwipe_touchAnchorSide) {

                touchAnchorSide = style.getInt(attr, touchAnchorSide);
                // The side code indexes ANCHOR_SIDE_POSITIONS directly. Example: side 2 gives
                // anchor (1, 0.5).
                anchorX = ANCHOR_SIDE_POSITIONS[touchAnchorSide][0];
                anchorY = ANCHOR_SIDE_POSITIONS[touchAnchorSide][1];
            } else if (attr == R.styleable.OnSwipe_dragDirection) {
                dragDirection = style.getInt(attr, dragDirection);
                // Example: direction 3 gives (1, 0). Any value of 6 or more marks the direction
                // invalid.
                if (dragDirection < DRAG_DIRECTION_VECTORS.length) {
                    dragDirectionX = DRAG_DIRECTION_VECTORS[dragDirection][0];
                    dragDirectionY = DRAG_DIRECTION_VECTORS[dragDirection][1];
                } else {
                    dragDirectionX = dragDirectionY = Float.NaN;
                    invalidDirection = true;
                }
            } else if (attr == R.styleable.OnSwipe_maxVelocity) {
                maxVelocity = style.getFloat(attr, maxVelocity);
            } else if (attr == R.styleable.OnSwipe_maxAcceleration) {
                maxAcceleration = style.getFloat(attr, maxAcceleration);
            } else if (attr == R.styleable.OnSwipe_moveWhenScrollAtTop) {
                moveWhenScrollAtTop = style.getBoolean(attr, moveWhenScrollAtTop);
            } else if (attr == R.styleable.OnSwipe_dragScale) {
                dragScale = style.getFloat(attr, dragScale);
            } else if (attr == R.styleable.OnSwipe_dragThreshold) {
                dragThreshold = style.getFloat(attr, dragThreshold);
            } else if (attr == R.styleable.OnSwipe_touchRegionId) {
                touchRegionId = style.getResourceId(attr, touchRegionId);
            } else if (attr == R.styleable.OnSwipe_onTouchUp) {
                onTouchUp = style.getInt(attr, onTouchUp);
            } else if (attr == R.styleable.OnSwipe_nestedScrollFlags) {
                nestedScrollFlags = style.getInteger(attr, 0);
            } else if (attr == R.styleable.OnSwipe_limitBoundsTo) {
                // If present but unresolvable, this becomes 0 rather than -1, so
                // getLimitBoundsRect then searches for id 0.
                limitBoundsTo = style.getResourceId(attr, 0);
            } else if (attr == R.styleable.OnSwipe_rotationCenterId) {
                rotationCenterId = style.getResourceId(attr, rotationCenterId);
            } else if (attr == R.styleable.OnSwipe_springDamping) {
                springDamping = style.getFloat(attr, springDamping);
            } else if (attr == R.styleable.OnSwipe_springMass) {
                springMass = style.getFloat(attr, springMass);
            } else if (attr == R.styleable.OnSwipe_springStiffness) {
                springStiffness = style.getFloat(attr, springStiffness);
            } else if (attr == R.styleable.OnSwipe_springStopThreshold) {
                springStopThreshold = style.getFloat(attr, springStopThreshold);
            } else if (attr == R.styleable.OnSwipe_springBoundary) {
                springBoundary = style.getInt(attr, springBoundary);
            } else if (attr == R.styleable.OnSwipe_autoCompleteMode) {
                autoCompleteMode = style.getInt(attr, autoCompleteMode);
            }
        }
        // Recycles the TypedArray once every attribute has been read. It must not be used after
        // this call.
        style.recycle();
    }

    public OnSwipeConfig(MotionLayout motionLayout, OnSwipe onSwipe) {
        this.motionLayout = motionLayout;
        touchAnchorId = onSwipe.getTouchAnchorId();
        touchAnchorSide = onSwipe.getTouchAnchorSide();
        // A side of -1 skips the lookup and keeps the centre anchor.
        if (touchAnchorSide != -1) {
            anchorX = ANCHOR_SIDE_POSITIONS[touchAnchorSide][0];
            anchorY = ANCHOR_SIDE_POSITIONS[touchAnchorSide][1];
        }
        dragDirection = onSwipe.getDragDirection();

        if (dragDirection < DRAG_DIRECTION_VECTORS.length) {
            dragDirectionX = DRAG_DIRECTION_VECTORS[dragDirection][0];
            dragDirectionY = DRAG_DIRECTION_VECTORS[dragDirection][1];
        } else {
            dragDirectionX = dragDirectionY = Float.NaN;
            invalidDirection = true;
        }
        maxVelocity = onSwipe.getMaxVelocity();
        maxAcceleration = onSwipe.getMaxAcceleration();
        moveWhenScrollAtTop = onSwipe.getMoveWhenScrollAtTop();
        dragScale = onSwipe.getDragScale();
        dragThreshold = onSwipe.getDragThreshold();
        touchRegionId = onSwipe.getTouchRegionId();
        onTouchUp = onSwipe.getOnTouchUp();
        nestedScrollFlags = onSwipe.getNestedScrollFlags();
        limitBoundsTo = onSwipe.getLimitBoundsTo();
        rotationCenterId = onSwipe.getRotationCenterId();
        springBoundary = onSwipe.getSpringBoundary();
        springDamping = onSwipe.getSpringDamping();
        springMass = onSwipe.getSpringMass();
        springStiffness = onSwipe.getSpringStiffness();
        springStopThreshold = onSwipe.getSpringStopThreshold();
        autoCompleteMode = onSwipe.getAutoCompleteMode();
    }

    /**
     * Returns null when no limit view is set or it is not found. Otherwise it overwrites and
     * returns the caller's RectF with the view's left, top, right and bottom in its parent's
     * coordinates.
     */
    public RectF getLimitBoundsRect(ViewGroup viewGroup, RectF touchRegion) {
        if (limitBoundsTo == -1) {
            return null;
        }
        View view = viewGroup.findViewById(limitBoundsTo);
        if (view == null) {
            return null;
        }
        touchRegion.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

        return touchRegion;
    }

    /**
     * Same lookup as getLimitBoundsRect, but for touchRegionId.
     */
    public RectF getTouchRegionRect(ViewGroup viewGroup, RectF touchRegion) {
        if (touchRegionId == -1) {
            return null;
        }
        View view = viewGroup.findViewById(touchRegionId);
        if (view == null) {
            return null;
        }
        touchRegion.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

        return touchRegion;
    }

    /**
     * The tables are static, so these row assignments change them for every instance. Each row is
     * shared by reference, not copied. With rtl, direction rows 4 and 5 become (1, 0) and (-1, 0),
     * and anchor rows 5 and 6 become (1, 0.5) and (0, 0.5). Without rtl they are the reverse.
     */
    public void setRtl(boolean rtl) {
        if (rtl) {

            DRAG_DIRECTION_VECTORS[4] = DRAG_DIRECTION_VECTORS[3];
            DRAG_DIRECTION_VECTORS[5] = DRAG_DIRECTION_VECTORS[2];
            ANCHOR_SIDE_POSITIONS[5] = ANCHOR_SIDE_POSITIONS[2];
            ANCHOR_SIDE_POSITIONS[6] = ANCHOR_SIDE_POSITIONS[1];
        } else {

            DRAG_DIRECTION_VECTORS[4] = DRAG_DIRECTION_VECTORS[2];
            DRAG_DIRECTION_VECTORS[5] = DRAG_DIRECTION_VECTORS[3];
            ANCHOR_SIDE_POSITIONS[5] = ANCHOR_SIDE_POSITIONS[1];
            ANCHOR_SIDE_POSITIONS[6] = ANCHOR_SIDE_POSITIONS[2];
        }

        // Re-reads this instance's anchor so it picks up the row just reassigned.
        anchorX = ANCHOR_SIDE_POSITIONS[touchAnchorSide][0];
        anchorY = ANCHOR_SIDE_POSITIONS[touchAnchorSide][1];

        // Out-of-table directions keep their NaN vector.
        if (dragDirection >= DRAG_DIRECTION_VECTORS.length) {
            return;
        }
        dragDirectionX = DRAG_DIRECTION_VECTORS[dragDirection][0];
        dragDirectionY = DRAG_DIRECTION_VECTORS[dragDirection][1];
    }

    @Override
    public String toString() {
        // NaN marks the invalid-direction case set in either constructor.
        if (Float.isNaN(dragDirectionX)) {
            return "rotation";
        }
        return dragDirectionX + " , " + dragDirectionY;
    }

    /**
     * Normalized (x, y) anchor points indexed by touchAnchorSide. Rows 5 and 6 are rewritten by
     * setRtl.
     */
    public static final float[][] ANCHOR_SIDE_POSITIONS = {
            {0.5f, 0},
            {0, 0.5f},
            {1, 0.5f},
            {0.5f, 1},
            {0.5f, 0.5f},

            {0, 0.5f},
            {1, 0.5f},};
    /**
     * Unit drag vectors (x, y) indexed by dragDirection. Rows 4 and 5 are rewritten by setRtl.
     */
    public static final float[][] DRAG_DIRECTION_VECTORS = {
            {0, -1},
            {0, 1},
            {-1, 0},
            {1, 0},
            {-1, 0},
            {1, 0},};
}
