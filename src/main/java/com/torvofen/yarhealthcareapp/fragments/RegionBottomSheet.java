/*
 * Presents a list of regions in a bottom sheet. setupDialog inflates the sheet layout and attaches
 * a vertical RecyclerView whose RegionBottomsheetAdapter gets the region list and a
 * RegionSelectListener built with this fragment. It then installs that view as the dialog content.
 * The constructor keeps the integer, the list and the listener in public fields, where anything
 * holding this fragment can read them.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.RegionBottomsheetAdapter;
import com.torvofen.yarhealthcareapp.interfaces.BottomSheetNewInterface;
import com.torvofen.yarhealthcareapp.model.RegionModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.RegionSelectListener;

public class RegionBottomSheet extends BottomSheetDialogFragment {


    public BottomSheetNewInterface bottomSheetListener;
    public RecyclerView recyclerView;
    /**
     * The constructor replaces this list with the caller's own list object, not a copy. The
     * adapter therefore receives that same list.
     */
    public List<RegionModel> regions = new ArrayList<>();
    public int i;

    public RegionBottomSheet(int i, List<RegionModel> mRegions, BottomSheetNewInterface bottomSheetListener) {
        this.i = i;
        this.regions = mRegions;
        this.bottomSheetListener = bottomSheetListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {

        // The superclass prepares the dialog first, and the view set at the end then becomes the
        // sheet's content.
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet, null);
        recyclerView = contentView.findViewById(R.id.recyclerBottomSheet);
        // A fixed size lets RecyclerView skip re-measuring itself when its items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        RegionSelectListener clickedButton=new RegionSelectListener(this);

        RegionBottomsheetAdapter regionBottomsheetAdapter = new RegionBottomsheetAdapter(getContext(), regions, clickedButton);
        recyclerView.setAdapter(regionBottomsheetAdapter);

        // The content goes straight onto the dialog here rather than being returned from
        // onCreateView.
        dialog.setContentView(contentView);

    }

    /**
     * The system recreates the sheet through this constructor. regions then stays empty, so the
     * sheet lists nothing and bottomSheetListener, left null, is never reached.
     */
    public RegionBottomSheet() {
    }
}
