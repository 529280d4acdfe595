/*
 * Shows a dialog that fills the screen and lists the walk-in slots of one schedule in a vertical
 * RecyclerView, titled with the schedule's location name. The caller passes the context, the
 * schedule and an exclusive flag through the three-argument constructor. onCreateView builds the
 * list, hands the close icon to a ViewClickHandler, and tints the views when exclusive is set.
 * onResume stretches the dialog window to full width and height each time the dialog returns to
 * the front.
 */
package com.torvofen.yarhealthcareapp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.WalkingSlotAdepter;
import com.torvofen.yarhealthcareapp.model.bookappointment.WalkInSlotScheduleDetailsModel;

import java.util.Objects;

import unnamed.ViewClickHandler;
import unnamed.WindowHelper;

/**
 * Lint's ValidFragment check is suppressed because the class keeps a constructor with arguments;
 * when Android recreates the fragment it uses the empty constructor at the bottom, so these fields
 * start null and are not restored.
 */
@SuppressLint("ValidFragment")
public class WalkingSlotDialogFragment extends DialogFragment {
    public WalkInSlotScheduleDetailsModel scheduleDetails;
    public Context context;
    public boolean exclusive;


    @SuppressLint("ValidFragment")
    public WalkingSlotDialogFragment( Context context, WalkInSlotScheduleDetailsModel scheduleDetails, boolean exclusive) {
        this.context = context;
        this.exclusive = exclusive;
        this.scheduleDetails = scheduleDetails;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog must already exist here; a transparent window background lets the inflated
        // layout's own background show instead of the default dialog frame.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window);
        WindowHelper.setBackgroundColor(Color.TRANSPARENT, window);

        View view = inflater.inflate(R.layout.dialog_walkin_timeslote, container, false);

        ImageView ivClose = view.findViewById(R.id.ivClose);
        ImageView tvWalkingSlotImage = view.findViewById(R.id.tvWalkingSlotImage);
        RecyclerView rvWalkingFragmentDialog = view.findViewById(R.id.rvWalkingFragmentDialog);
        TextView tvWalkingTitle = view.findViewById(R.id.tvWalkingTitle);
        tvWalkingTitle.setText(getResources().getString(R.string.clinic_schedule));
        // The location goes on a second line after the "at" word; that line begins with a space
        // because of the "\n " prefix.
        tvWalkingTitle.append("\n " + getResources().getString(R.string.at) + " " + scheduleDetails.getLocationName());
        rvWalkingFragmentDialog.setLayoutManager(new LinearLayoutManager(context));
        rvWalkingFragmentDialog.setHasFixedSize(false);
        WalkingSlotAdepter adapter = new WalkingSlotAdepter(getActivity(),scheduleDetails,exclusive);
        rvWalkingFragmentDialog.setAdapter(adapter);
        ivClose.setOnClickListener(new ViewClickHandler(this));
        if (exclusive){
            // MULTIPLY keeps the slot image's shading and darkens it by exclusive_black, while
            // SRC_IN paints every opaque pixel of the close icon in that colour.
            tvWalkingSlotImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.exclusive_black), PorterDuff.Mode.MULTIPLY);
            ivClose.setColorFilter(ContextCompat.getColor(getActivity(),R.color.exclusive_black), PorterDuff.Mode.SRC_IN);
            tvWalkingTitle.setTextColor(getResources().getColor(R.color.exclusive_black));
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on resume because the dialog's window is shown by then, so MATCH_PARENT on
        // both sides is applied again on each return to the foreground.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams params = Objects.requireNonNull(window).getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }

    public WalkingSlotDialogFragment() {}
}
