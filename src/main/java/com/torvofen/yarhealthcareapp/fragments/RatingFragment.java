/*
 * Shows a rating prompt as a dialog that spans the screen width but is only as tall as its
 * content. onCreateView inflates the feedback layout and wires two listeners, each built with this
 * fragment: a CurrentTabClickListener on the "not now" text view and a RatePlayStoreListener on
 * the rating bar. onResume then sets the window size.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;

import java.util.Objects;

import unnamed.CurrentTabClickListener;
import unnamed.RatePlayStoreListener;
import unnamed.WindowHelper;

public class RatingFragment extends DialogFragment  {

    /**
     * Root of the inflated layout, kept in a public field. It is null until onCreateView runs and
     * is replaced each time onCreateView runs.
     */
    public View currentview;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Throws NullPointerException when the dialog has no window, before the background is set.
        Objects.requireNonNull(getDialog().getWindow());
        WindowHelper.setBackgroundColor(Color.TRANSPARENT,getDialog().getWindow());
        this.currentview = inflater.inflate(R.layout.dialog_rating_feedback, container, false);
        TextView mEditText = currentview.findViewById(R.id.tvNotNow);
        RatingBar ratingbar = currentview.findViewById(R.id.ratingFeedback);
        mEditText.setOnClickListener(new CurrentTabClickListener(this));


        ratingbar.setOnRatingBarChangeListener(new RatePlayStoreListener(this));


        return currentview;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The width is full screen but the height is WRAP_CONTENT, so the dialog is sized to the
        // feedback layout. The changed parameters apply only after setAttributes is called.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

    }




}
