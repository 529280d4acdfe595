/*
 * Lets the user pick a nationality from a filterable list and reports the choice to the host. The
 * caller passes the list and the current index. onCreate takes the host context as the
 * DialogSelectItemListner, and onCreateView wires the adapter, the search box and the close icon.
 * onSelectItem marks the tapped entry, reports its index and dismisses. The NationalityModel
 * objects are the caller's own, so their selected flags change in place, and onResume stretches
 * the window each time the dialog shows.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.NationalityAdepter;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;
import com.torvofen.yarhealthcareapp.model.guestuser.NationalityModel;

import java.util.List;

/**
 * Full-screen nationality picker of the registration form, with a live text filter. The adapter
 * reports the tapped country id; the host activity gets the index of that nationality in the full
 * list, as text, and the dialog closes.
 */
public class NationalityPatientAppointmentSelectFragment extends DialogFragment implements PatientAppointmentSelectListListener {

    /**
     * Index into nationalities of the chosen entry; it keeps the caller's value if a tap matches
     * no country id.
     */
    public int selectedIndex;
    /**
     * Same list object the caller passed; the search filter runs through the adapter, while
     * onSelectItem walks this whole list.
     */
    public List<NationalityModel> nationalities;
    public DialogSelectItemListner listener;
    public NationalityAdepter adapter;

    public NationalityPatientAppointmentSelectFragment(int selectedIndex, List<NationalityModel> nationalities) {
        this.selectedIndex = selectedIndex;
        this.nationalities = nationalities;
    }

    /**
     * Used when the framework re-creates the fragment; nationalities then stays null and
     * selectedIndex stays 0.
     */
    public NationalityPatientAppointmentSelectFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host context must implement DialogSelectItemListner, or this cast throws.
        listener = (DialogSelectItemListner) getContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nationality_patient_appointment_select, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerSearch);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this makes the adapter call onSelectItem when a row is tapped.
        adapter = new NationalityAdepter(getContext(), nationalities, this);
        recyclerView.setAdapter(adapter);
        EditText searchText = rootView.findViewById(R.id.edtSearch);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the whole current text, so each edit re-filters from the complete query.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rootView.findViewById(R.id.ivClose).setOnClickListener(view -> dismiss());
        return rootView;
    }

    /**
     * countryId is what the adapter passes for the tapped row; the matching entry becomes the only
     * selected one.
     */
    @Override
    public void onSelectItem(int countryId) {
        for (int i = 0; i < nationalities.size(); i++) {
            // Example: ids 5, 12 and 7 with a tap on 12 clear entries 0 and 2, select entry 1 and
            // set selectedIndex to 1. If ids repeat, every match is flagged and the last match's
            // index wins.
            boolean selected = Integer.valueOf(countryId).equals(nationalities.get(i).getCountryID());
            nationalities.get(i).setSelected(selected);
            if (selected) {
                selectedIndex = i;
            }
        }
        // Reported after the loop, so the host gets the final index, for example "1".
        listener.onDialogItemSelect(String.valueOf(selectedIndex));
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Changing these params does not resize the window until setAttributes below is called.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }
}
