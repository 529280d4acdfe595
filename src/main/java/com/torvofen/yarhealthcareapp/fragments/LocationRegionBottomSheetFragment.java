/*
 * Shows a list of regions in a bottom sheet and hands the chosen row back to a listener supplied
 * by the caller. The region list and the listener are kept only in fields set by the constructor.
 * setupDialog builds a RecyclerView with a vertical LinearLayoutManager and gives it an adapter
 * over that list. The adapter's row callback forwards the position and then dismisses. onStart
 * closes the sheet when the list is missing.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.LocationRegionBottomSheetAdepter;
import com.torvofen.yarhealthcareapp.interfaces.BottomSheetNewInterface;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;
import com.torvofen.yarhealthcareapp.model.RegionLocationModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class LocationRegionBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * A raw List that holds the RegionLocationModel items given to the constructor; it is null
     * after recreation through the empty constructor.
     */
    private List regions;
    private int selectedIndex;
    private BottomSheetNewInterface listener;
    RecyclerView recyclerView;

    public LocationRegionBottomSheetFragment(int selectedIndex, List<RegionLocationModel> regions, BottomSheetNewInterface listener){
        this.selectedIndex  =selectedIndex;
        this.regions = regions;
        this.listener =listener;
    }

    public LocationRegionBottomSheetFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet recreated through the no-arg constructor has no list to show; it closes.
        if (regions == null) {
            dismiss();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
         // This sheet has no onCreateView, so the view is inflated with no parent and given
         // directly to dialog.setContentView below.
         View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet, null);
         recyclerView = view.findViewById(R.id.recyclerBottomSheet);
         recyclerView.setHasFixedSize(true);

         LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
         recyclerView.setLayoutManager(linearLayoutManager);

        LocationRegionBottomSheetAdepter adepter = new LocationRegionBottomSheetAdepter(getContext(), regions,
                (postion) -> {
                    // The index is converted with String.valueOf, so the first row is sent as "0".
                    // The listener is told before the sheet is dismissed.
                    listener.onGetConsultationType(String.valueOf(postion));
                    dismiss();
                });

        recyclerView.setAdapter(adepter);

         dialog.setContentView(view);


    }
}
