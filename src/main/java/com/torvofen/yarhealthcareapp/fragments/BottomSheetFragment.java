package com.torvofen.yarhealthcareapp.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet offered from an appointment: cancel or reschedule. The choice goes to the listener
 * as "0" (cancel) or "1" (reschedule), and the listener asks for confirmation; the sheet closes.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private int selectedIndex;
    private String type;
    private DialogSelectItemListner listener;

    /**
     * Callers pass 1 and "dialog". The listener is held only in a field, so a sheet recreated
     * through the no-arg constructor has none.
     */
    public BottomSheetFragment(int selectedIndex, String type, DialogSelectItemListner listener) {
        this.selectedIndex = selectedIndex;
        this.type = type;
        this.listener = listener;
    }

    public BottomSheetFragment() {
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bottom_sheet, null);
        view.findViewById(R.id.tvCancelAppointment).setOnClickListener(this);
        view.findViewById(R.id.tvRescheduleAppointment).setOnClickListener(this);
        dialog.setContentView(view);
    }

    @Override
    public void onClick(View view) {
        if (listener == null && getParentFragment() instanceof DialogSelectItemListner) {
            listener = (DialogSelectItemListner) getParentFragment();
        } else if (listener == null && getActivity() instanceof DialogSelectItemListner) {
            listener = (DialogSelectItemListner) getActivity();
        }
        dismiss();
        if (listener != null) {
            listener.onDialogItemSelect(view.getId() == R.id.tvCancelAppointment ? "0" : "1");
        }
    }
}
