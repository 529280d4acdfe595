/*
 * Renders one doctor time slot row: its formatted start time, an optional walk-in label, a video
 * icon, and either the tappable slot or a message button when no slot is open. The constructor
 * finds the views once and stores the theme flag, which stays fixed for the holder's life, so
 * gold-only styling applied in bind never has to be undone. bind must run on every reuse. It
 * resets the visibility of each view and the slot's colors from the given Child, and installs
 * fresh click listeners that carry the listener and both positions for this row.
 */
package com.torvofen.yarhealthcareapp.adapter.doctortimeslot;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import unnamed.SlotClickListener;
import unnamed.TaggedClickListener;
import unnamed.TimeSlotClickListener;
import unnamed.WalkInClickListener;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_STATE = 0;
    public View view;
    public LinearLayout llTimeSlot;
    public TextView tvSlotTime, btnNextAvailability;
    public ImageView ivVideo;
    public TextView tvWalkInAvailable;
    public String TAG = ChildViewHolder.class.getName();
    public boolean goldTheme = false;

    public ChildViewHolder(View itemView, boolean goldTheme) {
        super(itemView);
        this.view = itemView;
        this.goldTheme = goldTheme;

        llTimeSlot = view.findViewById(R.id.ll_time_slot);
        tvSlotTime = view.findViewById(R.id.tv_time_details);
        ivVideo = view.findViewById(R.id.iv_video);
        btnNextAvailability = view.findViewById(R.id.btn_next_availability);
        tvWalkInAvailable = view.findViewById(R.id.tvWalkInAvailableSlotClinic);

        // This listener stays on the button only until bind reaches its own listener setup, which
        // replaces it on the same view.
        btnNextAvailability.setOnClickListener(new TaggedClickListener(this));

    }

    public void bind(com.torvofen.yarhealthcareapp.model.bookappointment.Child child, AdapterSectionRecycler.ViewClickListener listener, int pos, int childPos) {
        // Any exception is logged and stops the
        // remaining steps. The view is then left partly showing the previous row.
        try {
            // With no start time the label keeps its earlier text, but the check further down then
            // hides the slot view anyway.
            if (!TextUtils.isEmpty(child.getFromTimeUTC())) {
                // The stored value is passed with an input pattern of day-month-year and 24-hour
                // time, and an output pattern of 12-hour time with an AM/PM marker.
                tvSlotTime.setText(StaticData.MultiLanDateFormatChange(child.getFromTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
            }

            // Calling equalsIgnoreCase on the literal keeps a null fromTime from throwing; the
            // walk-in label appears only for a "WalkingSlot" entry whose status is "2".
            if ("WalkingSlot".equalsIgnoreCase(child.getFromTime())) {
                if (!TextUtils.isEmpty(child.getSlotStatus()) && child.getSlotStatus().equalsIgnoreCase("2")) {
                    tvWalkInAvailable.setVisibility(View.VISIBLE);
                } else {
                    tvWalkInAvailable.setVisibility(View.GONE);
                }
            } else {
                tvWalkInAvailable.setVisibility(View.GONE);
            }

            // A missing start time, or an end time that is null or the literal text "null", swaps the slot
            // view for the message button.
            if (TextUtils.isEmpty(child.getFromTimeUTC()) || child.getToTime() == null || child.getToTime().equals("null")) {
                llTimeSlot.setVisibility(View.GONE);
                btnNextAvailability.setVisibility(View.VISIBLE);
                // Without a next-slot time, statuses "3", "0" and any other value all show
                // clinic_not_available, and only "2" shows the walk-in suggestion.
                if (TextUtils.isEmpty(child.getToTimeUTC())) {
                    if (!TextUtils.isEmpty(child.getSlotStatus()) && child.getSlotStatus().equalsIgnoreCase("3")) {
                        btnNextAvailability.setText(view.getResources().getString(R.string.clinic_not_available));
                    } else if (!TextUtils.isEmpty(child.getSlotStatus()) && child.getSlotStatus().equalsIgnoreCase("2")) {
                        btnNextAvailability.setText(view.getResources().getString(R.string.booking_slot_available_try_walking));
                    } else if (!TextUtils.isEmpty(child.getSlotStatus()) && child.getSlotStatus().equalsIgnoreCase("0")) {
                        btnNextAvailability.setText(view.getResources().getString(R.string.clinic_not_available));
                    } else {
                        btnNextAvailability.setText(view.getResources().getString(R.string.clinic_not_available));
                    }
                } else {
                    // With a next-slot time, the raw toTimeUTC text is added after
                    // next_available_slot; for status "2" and a toTimeUTC of X the button reads
                    // booking_slot_available, a line break, next_available_slot, " X ", then
                    // you_may_try_walk. Unrecognized statuses drop the next-slot line.
                    if (!TextUtils.isEmpty(child.getSlotStatus()) && child.getSlotStatus().equalsIgnoreCase("3")) {
                        btnNextAvailability.setText(view.getResources().getString(R.string.clinic_not_available) + "\n" + view.getResources().getString(R.string.next_available_slot) + " " + child.getToTimeUTC());
                    } else if (!TextUtils.isEmpty(child.getSlotStatus()) && child.getSlotStatus().equalsIgnoreCase("2")) {
                        btnNextAvailability.setText(view.getResources().getString(R.string.booking_slot_available) + "\n" + view.getResources().getString(R.string.next_available_slot) + " " + child.getToTimeUTC() + " " + view.getResources().getString(R.string.you_may_try_walk));
                    } else if (!TextUtils.isEmpty(child.getSlotStatus()) && child.getSlotStatus().equalsIgnoreCase("0")) {
                        btnNextAvailability.setText(view.getResources().getString(R.string.clinic_not_available) + "\n" + view.getResources().getString(R.string.next_available_slot) + " " + child.getToTimeUTC());
                    } else {
                        btnNextAvailability.setText(view.getResources().getString(R.string.clinic_not_available));
                    }
                }

            } else {
                llTimeSlot.setVisibility(View.VISIBLE);
                btnNextAvailability.setVisibility(View.GONE);
            }


            // The null check has to come first because the comparisons below unbox the value and
            // would throw on null; the values 1 and 2 show the video icon, and any other value
            // hides it.
            if (child.getIsVertual() != null) {
                if ((child.getIsVertual() == 1) || (child.getIsVertual() == 2)) {
                    ivVideo.setVisibility(View.VISIBLE);
                } else {
                    ivVideo.setVisibility(View.GONE);
                }
            } else {
                ivVideo.setVisibility(View.GONE);
            }
            // A selected slot gets a filled themed background with white text and icon; an
            // unselected one gets the outlined background with text and icon in the theme color.
            if (child.isTimeSelected()) {
                if (goldTheme) {
                    llTimeSlot.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.round_button_gold));
                } else {
                    llTimeSlot.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.round_button_blue));
                }
                tvSlotTime.setTextColor(view.getContext().getResources().getColor(R.color.white));
                ivVideo.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.white),
                        PorterDuff.Mode.SRC_IN);
            } else {
                if (goldTheme) {
                    llTimeSlot.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.time_slot_corner_bg_gold));
                    tvSlotTime.setTextColor(view.getContext().getResources().getColor(R.color.exclusive_golden));
                    ivVideo.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.exclusive_golden),
                            PorterDuff.Mode.SRC_IN);

                } else {
                    llTimeSlot.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.time_slot_corner_bg));
                    tvSlotTime.setTextColor(view.getContext().getResources().getColor(R.color.colorAccent));
                    ivVideo.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.colorAccent),
                            PorterDuff.Mode.SRC_IN);
                }

            }
            // Listeners are rebuilt on each bind so a recycled holder reports its current
            // positions and Child, not those of the row it showed before.
            llTimeSlot.setOnClickListener(new TimeSlotClickListener(this, listener, pos, childPos));
            btnNextAvailability.setOnClickListener(new SlotClickListener(child, listener));
            tvWalkInAvailable.setOnClickListener(new WalkInClickListener(listener, pos, childPos));

            // Only the gold theme restyles the message button and walk-in label; otherwise both
            // keep the styling set by their layout, since nothing else here changes it.
            if (goldTheme) {
                btnNextAvailability.setTextColor(view.getContext().getResources().getColor(R.color.exclusive_golden));
                btnNextAvailability.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.time_slot_corner_bg_gold));

                tvWalkInAvailable.setTextColor(view.getContext().getResources().getColor(R.color.exclusive_black));
                tvWalkInAvailable.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.walk_in_slot_corner_bg_black));
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
    }


}
