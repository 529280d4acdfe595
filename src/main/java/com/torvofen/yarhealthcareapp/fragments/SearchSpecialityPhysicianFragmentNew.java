/*
 * Lets the user search for and pick an item from a specialist list (mode 0) or a physician list
 * (other modes) in a full-screen dialog. The constructor stores the list for its mode.
 * onCreateView builds a SearchAdepterNew over it, passing this fragment as its
 * PatientAppointmentSelectListListenerNew, and the search field filters that adapter as the text
 * changes. onSelectItem and the clear button both change isSelected flags on the shared model
 * objects, pass the outcome to the host through DialogSelectItemListnerService.onDialogItemSelect,
 * and dismiss the dialog.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.SearchAdepterNew;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListnerService;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListenerNew;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNew;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.WindowHelper;

public class SearchSpecialityPhysicianFragmentNew extends DialogFragment implements View.OnClickListener,
        PatientAppointmentSelectListListenerNew {
    public TextView clearButton;
    /**
     * 0 selects the specialist list. Any other constructor value stores the list in doctorList,
     * while onCreateView and onClick act only on 0 and 1.
     */
    public int mode;
    public DialogSelectItemListnerService itemListener;
    public EditText searchEditText;
    public SearchAdepterNew adapter;
    public View rootView;
    public List<SpecialistPhysicianModelNew> doctorList = new ArrayList<>();
    /**
     * Replaced by the caller's own list object, so flags set in onSelectItem and clearSelection
     * change the caller's items too.
     */
    public List<SpecialistPhysicianModelNew> specialistList = new ArrayList<>();
    public TextView noDoctorMessageView;
    public String emptyMessage;
    public SearchSpecialityPhysicianFragmentNew(int source, List<SpecialistPhysicianModelNew> list, String emptyMessage) {
        mode = source;
        if (source == 0) {
            this.specialistList = list;

        } else {
            this.doctorList = list;
        }

        this.emptyMessage = emptyMessage;


    }

    /**
     * After system recreation, mode is 0, both lists are empty and emptyMessage is null, so an
     * empty specialist list is shown.
     */
    public SearchSpecialityPhysicianFragmentNew() {

    }

    /**
     * Clears every selected flag, then reports an empty name, zero ids, index 0 and false to the
     * host before dismissing. A null list goes straight to the report.
     */
    public final void clearSelection(List<SpecialistPhysicianModelNew> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    list.get(i).setSelected(false);
                }
            }
        }
        itemListener.onDialogItemSelect("",0,0,0,false);
        dismiss();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtSearchPhysicianClear) {
            if (mode == 0) {
                clearSelection(specialistList);
            } else if (mode == 1) {
                clearSelection(doctorList);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host context must implement DialogSelectItemListnerService, or this cast throws
        // ClassCastException.
        itemListener = (DialogSelectItemListnerService) getContext();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fails fast with NullPointerException if the dialog has no window.
        Objects.requireNonNull(getDialog().getWindow());
        WindowHelper.setBackgroundColor(Color.TRANSPARENT,getDialog().getWindow());

        View view = rootView = inflater.inflate(R.layout.activity_searchphysician, container, false);
        TextView title = view.findViewById(R.id.txtHeaderText);
        RecyclerView searchRecycle = view.findViewById(R.id.recyclerSearch);
        searchEditText = view.findViewById(R.id.edtBookSearch);
        clearButton = view.findViewById(R.id.txtSearchPhysicianClear);
        noDoctorMessageView = view.findViewById(R.id.tvNoDoctorMessage);
        searchRecycle.setHasFixedSize(true);
        searchRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // In mode 0 the adapter is created even for an empty list. No title is set here, so the
        // header keeps the layout's text.
        if (mode == 0) {
            adapter = new SearchAdepterNew(getContext(), specialistList, true, this);

            searchRecycle.setAdapter(adapter);

        } else if (mode == 1) {
            // Without physicians, adapter stays null and the message view replaces the list.
            // emptyMessage overrides the text only when it is non-empty.
            if (doctorList != null && !doctorList.isEmpty()) {
                searchRecycle.setVisibility(View.VISIBLE);
                noDoctorMessageView.setVisibility(View.GONE);
                adapter = new SearchAdepterNew(getContext(), doctorList, false, this);
                searchRecycle.setAdapter(adapter);
            } else {
                searchRecycle.setVisibility(View.GONE);
                noDoctorMessageView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(emptyMessage)) {
                    noDoctorMessageView.setText(emptyMessage);
                }

            }

        }
        // The clear button shows when any item is already selected. Otherwise its visibility stays
        // as the layout sets it.
        if (mode == 0) {
            if (specialistList != null) {
                for (int i = 0; i < specialistList.size(); i++) {
                    if (specialistList.get(i).isSelected()) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if (mode == 1) {
            if (doctorList != null)
                for (int i = 0; i < doctorList.size(); i++) {
                    if (doctorList.get(i).isSelected()) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }

        }

        clearButton.setOnClickListener(this);


        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
               if(mode == 0){
                // Returning on a null or empty list also means that, in physician mode, getFilter
                // is never called on the adapter that was left null.
                if(specialistList == null || specialistList.isEmpty()){
                    return;
                }
               }
              if(mode==1){
                  if(doctorList == null || doctorList.isEmpty()){
                      return;
                  }
              }
                // The filter always receives the full current text, not just the characters that
                // changed.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        StaticData.setEnglishKeyboard(getContext(), searchEditText);

        return view;

    }


    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume so the dialog covers the whole screen. The changes take effect
        // only through setAttributes.
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);

    }



    /**
     * Mode 0 selects items whose category id equals specialtyId and whose order id equals
     * resourceId. Items that do not match are unselected. Any other mode selects only the
     * physician matching the same ids and unselects the rest.
     */
    @Override
    public void onSelectItem(String speciality, int specialtyId, int subservicesId, int resourceId) {
        // index and isDentistry change only in mode 0: index ends at the last matching position (0
        // if none), and isDentistry becomes true once any specialist matches. For example,
        // (category, order) pairs [(3,10),(3,11)] with specialtyId 3 and resourceId 11 select item
        // 1, unselect item 0, and report (speciality, 3, subservicesId, 1, true). In other modes
        // the report always carries 0 and false.
        int index = 0;
        boolean isDentistry=false;
        if (mode == 0) {
            if (specialistList != null) {

                for (int i1 = 0; i1 < specialistList.size(); i1++) {

                    if (specialtyId == specialistList.get(i1).getApptResourceCategoryID() && resourceId==specialistList.get(i1).getEmrPatDtlsInvOrderID()) {
                        specialistList.get(i1).setSelected(true);
                        index = i1;
                        isDentistry=true;
                    } else {
                        specialistList.get(i1).setSelected(false);
                    }
                }
            }

        } else {
            if (doctorList != null)
                for (int i1 = 0; i1 < doctorList.size(); i1++) {
                    // Both ids must match, so a physician matching only on category is unselected.
                    doctorList.get(i1).setSelected(specialtyId == doctorList.get(i1).getApptResourceCategoryID() && resourceId == doctorList.get(i1).getEmrPatDtlsInvOrderID());

                }
        }
           itemListener.onDialogItemSelect(speciality,specialtyId,subservicesId,index,isDentistry);
        dismiss();
    }
}
