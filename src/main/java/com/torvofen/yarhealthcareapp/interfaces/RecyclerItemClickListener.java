/*
 * Turns RecyclerView touches into item click and long-click callbacks, each carrying the touched
 * child view and its adapter position. The constructor builds a GestureDetector whose tap and
 * long-press hooks decide which callback fires. onInterceptTouchEvent feeds events to the detector
 * and reports taps itself, while long presses are reported from inside the detector. The listener
 * field is public and is read when each callback fires, so replacing it takes effect on the next
 * gesture.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public OnItemClickListener listener;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;

            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerItemClickListener.this.listener != null) {
                    RecyclerItemClickListener.this.listener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));

                }
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {

        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The checks short-circuit, so the detector only receives events that land on a child
        // while a listener is set. On a tap, the position passed on may be
        // RecyclerView.NO_POSITION if the child is no longer bound. Returning true claims the
        // gesture for this listener.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            return true;

        }
        return false;

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }
}
