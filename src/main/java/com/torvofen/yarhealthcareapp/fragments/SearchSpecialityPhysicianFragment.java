/*
 * Lets the user search for and pick one specialty (mode 0) or one physician (other modes) in a
 * full-screen dialog. The constructor stores the list in the field for its mode. onCreateView
 * builds a SearchAdepter over that list, passing this fragment as its
 * PatientAppointmentSelectListListener, and the search field filters that adapter as the user
 * types. onSelectItem and the clear button both update isSelected flags on the shared model
 * objects, report to the host through DialogSelectItemListner.onDialogItemSelect, and then dismiss
 * the dialog. The host context must implement that interface.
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
import com.torvofen.yarhealthcareapp.adapter.SearchAdepter;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.interfaces.IOnBackPressed;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.WindowHelper;

public class SearchSpecialityPhysicianFragment extends DialogFragment implements View.OnClickListener,
        PatientAppointmentSelectListListener, IOnBackPressed {
    public TextView clearButton;
    /**
     * 0 means specialties. The constructor puts the list in doctorList for any other value, while
     * onCreateView and onClick act only on 0 and 1.
     */
    public int mode;
    public DialogSelectItemListner itemListener;
    public EditText searchEditText;
    public SearchAdepter adapter;
    public View rootView;
    /**
     * Both lists start empty. The constructor swaps one for the caller's list object, so selection
     * flags changed here are the caller's own items.
     */
    public List<SpecialistPhysicianModel> doctorList = new ArrayList<>();
    public List<SpecialistPhysicianModel> specialistList = new ArrayList<>();
    public TextView noDoctorMessageView;
    /**
     * Shown in place of the physician list when that list is null or empty. A null or empty
     * message leaves the layout's own text.
     */
    public String emptyMessage;
    public SearchSpecialityPhysicianFragment(int source, List<SpecialistPhysicianModel> list, String emptyMessage) {
        mode = source;
        if (source == 0) {
            this.specialistList = list;

        } else {
            this.doctorList = list;
        }

        this.emptyMessage = emptyMessage;


    }

    /**
     * When the system recreates the dialog, mode stays 0, both lists are empty and emptyMessage is
     * null, so an empty specialty list opens.
     */
    public SearchSpecialityPhysicianFragment() {

    }

    /**
     * Unselects every item in the given list, reports an empty string to the host and closes the
     * dialog. A null list goes straight to the report.
     */
    public final void clearSelection(List<SpecialistPhysicianModel> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    list.get(i).setSelected(false);
                }
            }
        }
        itemListener.onDialogItemSelect("");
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
        // Throws ClassCastException when the host context does not implement
        // DialogSelectItemListner. clearSelection and onSelectItem both rely on this reference.
        itemListener = (DialogSelectItemListner) getContext();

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
        if (mode == 0) {
            title.setText(getResources().getString(R.string.speciality));
            adapter = new SearchAdepter(getContext(), specialistList, true, this);

            searchRecycle.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else if (mode == 1) {
            title.setText(getResources().getString(R.string.physician_cap));
            // Only a non-empty physician list gets an adapter. Otherwise adapter stays null and
            // the message view takes the list's place.
            if (doctorList != null && !doctorList.isEmpty()) {
                searchRecycle.setVisibility(View.VISIBLE);
                noDoctorMessageView.setVisibility(View.GONE);
                adapter = new SearchAdepter(getContext(), doctorList, false, this);
                searchRecycle.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                searchRecycle.setVisibility(View.GONE);
                noDoctorMessageView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(emptyMessage)) {
                    noDoctorMessageView.setText(emptyMessage);
                }

            }

        }
        // The clear button becomes visible when at least one item is already selected. Otherwise
        // its visibility stays as the layout sets it.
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
                // These early returns cover a null or empty list. In physician mode that is
                // exactly the case where no adapter exists, so getFilter is not reached on a null
                // adapter there.
                if(specialistList == null || specialistList.isEmpty()){
                    return;
                }
               }
              if(mode==1){
                  if(doctorList == null || doctorList.isEmpty()){
                      return;
                  }
              }
                // Each change passes the whole current text to the filter. For example, typing "r"
                // after "ca" filters by "car".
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
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);

    }


    @Override
    public boolean onBackPressed() {

        // Returns true for every back press, whatever the dialog's state.
        return true;
    }

    @Override
    public void onSelectItem(int id) {

        // If no item matches, index stays 0, so an unmatched id is reported the same way as a
        // match at the first position.
        int index = 0;
        if (mode == 0) {
            if (specialistList != null) {
                for (int i1 = 0; i1 < specialistList.size(); i1++) {
                    if (id == specialistList.get(i1).getSpecialistId()) {
                        // A matching item whose getSubDentistry() is true stays unselected, but
                        // its index is still reported. For example, with ids [5, 7, 9] and id 7 on
                        // a non-dentistry item, item 1 is selected, items 0 and 2 are cleared, and
                        // "1" is reported. If several items share the id, the last one's index
                        // wins.
                        if (!specialistList.get(i1).getSubDentistry()) {
                            specialistList.get(i1).setSelected(true);
                        } else
                            specialistList.get(i1).setSelected(false);
                        index = i1;
                    } else {
                        specialistList.get(i1).setSelected(false);

                    }
                }
            }

        } else {
            if (doctorList != null)
                for (int i1 = 0; i1 < doctorList.size(); i1++) {
                    if (id == doctorList.get(i1).getDoctorId()) {
                        if (!doctorList.get(i1).getSubDentistry()) {
                            doctorList.get(i1).setSelected(true);
                        } else {
                            doctorList.get(i1).setSelected(false);
                        }
                        index = i1;
                    } else {
                        doctorList.get(i1).setSelected(false);
                    }
                }
        }
        // The position reaches the host as a string. clearSelection sends "" instead, so a cleared
        // choice differs from position "0".
        itemListener.onDialogItemSelect(String.valueOf(index));
        dismiss();
    }
}
