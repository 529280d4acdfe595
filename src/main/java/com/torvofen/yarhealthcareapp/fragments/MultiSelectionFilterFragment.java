package com.torvofen.yarhealthcareapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.MultiSelectionDialogListner;

import java.util.ArrayList;
import java.util.List;

import unnamed.MultiTargetClickListener2;

/**
 * Full-screen dialog for picking several filters by name, for example the vitals of
 * DoctorFilterActivity. The names already chosen start checked; Apply hands the checked names to
 * the host activity and closes.
 */
public class MultiSelectionFilterFragment extends DialogFragment {

    public String title;
    public List<String> filters;
    public ArrayList<String> selectedNames;
    public MultiSelectionDialogListner listener;

    /**
     * selectedNames is copied, so the host's list changes only when Apply delivers the new one.
     * The values are also kept in the arguments, for a dialog that the system recreates.
     */
    public MultiSelectionFilterFragment(String title, List<String> filters, List<String> selectedNames) {
        this.title = title;
        this.filters = filters;
        this.selectedNames = new ArrayList<>(selectedNames);
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putStringArrayList("filters", new ArrayList<>(filters));
        arguments.putStringArrayList("selectedNames", this.selectedNames);
        setArguments(arguments);
    }

    public MultiSelectionFilterFragment() {
    }

    /**
     * The host activity must implement MultiSelectionDialogListner, or this cast throws.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = (MultiSelectionDialogListner) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = requireArguments().getString("title");
        filters = requireArguments().getStringArrayList("filters");
        selectedNames = requireArguments().getStringArrayList("selectedNames");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_multi_selection_filter, container, false);
        ((TextView) rootView.findViewById(R.id.txtHeaderText)).setText(title);
        ListView filterList = rootView.findViewById(R.id.lvFilters);
        filterList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        filterList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, filters));
        for (int i = 0; i < filters.size(); i++) {
            filterList.setItemChecked(i, selectedNames.contains(filters.get(i)));
        }
        // The checked names are kept in list order.
        filterList.setOnItemClickListener((parent, view, position, id) -> {
            selectedNames.clear();
            for (int i = 0; i < filters.size(); i++) {
                if (filterList.isItemChecked(i)) {
                    selectedNames.add(filters.get(i));
                }
            }
        });
        rootView.findViewById(R.id.btnApply).setOnClickListener(new MultiTargetClickListener2(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }
}
