/*
 * A full-screen dialog that lists either resources (listType 0) or physicians (listType 1),
 * filters the list as the user types, and reports the picked item back to the host. The
 * constructor stores the caller's list by reference, so the selection flags set here change the
 * caller's model objects. onSelectItem flags every entry whose resource id matches, notifies the
 * host and dismisses. The clear button unflags every entry, reports an empty selection and
 * dismisses. The "Showclearall" preference value is shared between opens: a resource pick sets it
 * to 1, which makes the clear button visible the next time, and clearing sets it back to 0.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.SearchAdepterNewResource;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListnerNewResource;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListenerNew;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNewResource;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.WindowHelper;

public class SearchSpecialityPhysicianFragmentNewResource extends DialogFragment implements View.OnClickListener, PatientAppointmentSelectListListenerNew {

    /**
     * Raw lists. The constructor replaces only one of them with the caller's list, so the other
     * stays an empty ArrayList.
     */
    public List physicianList = new ArrayList();
    public List resourceList = new ArrayList();
    public SearchAdepterNewResource adapter;
    public View rootView;
    public EditText searchEditText;
    public TextView clearButton;
    public DialogSelectItemListnerNewResource listener;
    public int listType;
    public String emptyMessage;
    public TextView noDoctorMessage;

    /**
     * A listType of 0 stores the list as resources. Any other value stores it as physicians, but
     * onCreateView only builds a list for 0 and 1.
     */
    public SearchSpecialityPhysicianFragmentNewResource(int listType, List<SpecialistPhysicianModelNewResource> specialityList, String message) {
        this.listType = listType;
        if (listType == 0) {
            this.resourceList = specialityList;
        } else {
            this.physicianList = specialityList;
        }
        this.emptyMessage = message;
    }

    /**
     * With this constructor listType stays 0 and both lists stay empty, so the dialog shows an
     * empty resource list.
     */
    public SearchSpecialityPhysicianFragmentNewResource() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The host context must implement DialogSelectItemListnerNewResource, or this cast throws
        // ClassCastException when the fragment is created.
        listener = (DialogSelectItemListnerNewResource) getContext();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws if the fragment is not being shown as a dialog, because
        // getDialog() then returns null.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window);
        WindowHelper.setBackgroundColor(Color.TRANSPARENT, window);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_searchphysician, container, false);

        TextView subTitle = (TextView) rootView.findViewById(R.id.txtHeaderText);
        // The header reads the resource title for both list types.
        subTitle.setText(getResources().getString(R.string.resource));

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerSearch);
        searchEditText = rootView.findViewById(R.id.edtBookSearch);
        clearButton = rootView.findViewById(R.id.txtSearchPhysicianClear);
        noDoctorMessage = rootView.findViewById(R.id.tvNoDoctorMessage);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The resource list always gets an adapter, even when it is empty. An empty physician list
        // gets the message view instead and leaves adapter null.
        if (listType == 0) {
            adapter = new SearchAdepterNewResource(getContext(), resourceList, true, this);
            recyclerView.setAdapter(adapter);
        } else if (listType == 1) {
            if (physicianList == null || physicianList.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                noDoctorMessage.setVisibility(View.VISIBLE);
                // When emptyMessage is null or empty, the text from the layout stays.
                if (!TextUtils.isEmpty(emptyMessage)) {
                    noDoctorMessage.setText(emptyMessage);
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noDoctorMessage.setVisibility(View.GONE);
                adapter = new SearchAdepterNewResource(getContext(), this.physicianList, false, this);
                recyclerView.setAdapter(adapter);
            }

        }
        // The clear button appears if any entry arrived already selected. The loop does not stop
        // at the first match, but setting the same visibility again has no further effect.
        if (listType == 0) {
            if (resourceList != null) {
                for (int i = 0; i < resourceList.size(); i++) {
                    if (((SpecialistPhysicianModelNewResource) resourceList.get(i)).isSelected()) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (listType == 1) {
            if (physicianList != null) {
                for (int i = 0; i < physicianList.size(); i++) {
                    if (((SpecialistPhysicianModelNewResource) physicianList.get(i)).isSelected()) {
                        clearButton.setVisibility(View.VISIBLE);

                    }
                }
            }

        }
        clearButton.setOnClickListener(this);
        // The button is also forced visible when a previous resource pick set this preference to
        // 1.
        if (MyPreferences.getInstance().getIntValue("Showclearall") == 1) {
            clearButton.setVisibility(View.VISIBLE);
        }
        // Filter the list as the user types
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // These early returns keep filtering away from an empty physician list, whose
                // adapter was never created. For example, if listType is 1 and the list is empty,
                // typing "a" returns here before adapter, which is still null, is used.
                if (listType == 0) {
                    if (resourceList == null || resourceList.isEmpty()) {
                        return;
                    }
                }
                if (listType == 1) {
                    if (physicianList == null || physicianList.isEmpty()) {
                        return;
                    }
                }
                adapter.getFilter().filter(s.toString());
            }
        });
        StaticData.setEnglishKeyboard(getContext(), searchEditText);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume stretches the dialog window to fill the screen in both directions.
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // The preference is reset first so the next open does not force the clear button. Then
        // only the list for the current type is cleared.
        if (v.getId() == R.id.txtSearchPhysicianClear) {
            MyPreferences.getInstance().setIntValue("Showclearall", 0);
            if (listType == 0) {
                clearSelections(resourceList);
            } else if (listType == 1) {
                clearSelections(physicianList);
            }
        }
    }

    @Override
    public void onSelectItem(String specialityName, int resCode, int type, int position) {
        boolean isSelected = false;
        if (listType == 0) {
            if (resourceList != null) {
                for (int i = 0; i < resourceList.size(); i++) {
                    if (resCode == ((SpecialistPhysicianModelNewResource) resourceList.get(i)).getApptResourceID()) {
                        ((SpecialistPhysicianModelNewResource) resourceList.get(i)).setSelected(true);
                        isSelected = true;
                    }
                }
            }
        } else {

            if (physicianList != null) {
                for (int i = 0; i < physicianList.size(); i++) {
                    if (resCode == ((SpecialistPhysicianModelNewResource) physicianList.get(i)).getApptResourceID()) {
                        ((SpecialistPhysicianModelNewResource) physicianList.get(i)).setSelected(true);
                    }
                }
            }
        }
        if (listType == 0) {
            if (resourceList != null) {
                // The value is only written for resource lists whose list is not null.
                MyPreferences.getInstance().setIntValue("Showclearall", 1);
            }
        }
        // The name, code and position are passed through unchanged, and then the dialog closes.
        listener.onDialogItemSelectNew(specialityName, resCode, position, isSelected);
        dismiss();
    }

    /**
     * Entries are unflagged one by one. The host is then sent an empty selection ("", 0, 0,
     * false), and the dialog closes, even when list is null.
     */
    public final void clearSelections(List list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (((SpecialistPhysicianModelNewResource) list.get(i)).isSelected())
                    ((SpecialistPhysicianModelNewResource) list.get(i)).setSelected(false);
            }
        }
        listener.onDialogItemSelectNew("", 0, 0, false);
        dismiss();
    }
}
