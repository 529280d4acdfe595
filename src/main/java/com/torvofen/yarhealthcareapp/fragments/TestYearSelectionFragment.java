/*
 * Lets the user pick one year from a list in a full-screen dialog and passes both the year text
 * and its model to the host activity. onCreate casts the host context to
 * DialogYearSelectItemListner, the same listener type the month picker uses, so the host must
 * implement it. YearSelectionAdepter reports taps through onSelectItem, which stores the chosen
 * position in selectedIndex, and Apply sends the year at that position. The search box from the
 * shared layout is hidden.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.YearSelectionAdepter;
import com.torvofen.yarhealthcareapp.interfaces.DialogYearSelectItemListner;
import com.torvofen.yarhealthcareapp.interfaces.TemplateSelectListListener;
import com.torvofen.yarhealthcareapp.model.TimelineYearModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TestYearSelectionFragment extends DialogFragment implements View.OnClickListener, TemplateSelectListListener {

    public View rootView;
    public EditText searchEditText;
    public TextView clearSearchText;
    public DialogYearSelectItemListner listener;
    public Button applyButton;
    public String headerText;
    /**
     * The same list object goes to the adapter, and onSelectItem changes the selected flags on
     * these same year objects.
     */
    public List<TimelineYearModel> years = new ArrayList<>();
    /**
     * Stays 0 until onSelectItem runs, so pressing Apply without a tap sends the first year.
     */
    public int selectedIndex;
    public ImageView clearFilterButton;

    public TestYearSelectionFragment() {
    }

    public TestYearSelectionFragment(@NonNull String title, @NonNull String hintSearch, @NonNull List<TimelineYearModel> yearsList) {
        this.headerText = title;
        this.years = yearsList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException when the hosting activity does not implement
        // DialogYearSelectItemListner.
        listener = (DialogYearSelectItemListner) getContext();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background keeps the default dialog frame from drawing behind the
        // inflated layout.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.dialog_search_testname, container, false);
        setCancelable(true);
        clearFilterButton = rootView.findViewById(R.id.ivClearFilter);
        applyButton = rootView.findViewById(R.id.btnApply);
        TextView textViewTitle = rootView.findViewById(R.id.txtHeaderText);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerSearch);
        searchEditText = rootView.findViewById(R.id.edtBookSearch);
        clearSearchText = rootView.findViewById(R.id.txtSearchPhysicianClear);

        textViewTitle.setText(headerText);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new YearSelectionAdepter(getContext(), years, this));

        applyButton.setOnClickListener(this);
        clearSearchText.setOnClickListener(this);
        clearFilterButton.setOnClickListener(this);
        // The shared search layout includes a text box that this year list hides.
        searchEditText.setVisibility(View.GONE);

        StaticData.setEnglishKeyboard(getActivity(), searchEditText);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The clear-filter icon closes the dialog without sending anything.
        if (v.getId() == R.id.ivClearFilter) {
            dismiss();
        } else if (v.getId() == R.id.btnApply) {
            // A null or empty list only closes the dialog. That includes a fragment rebuilt
            // through the no-argument constructor, which keeps its default empty list.
            if (years != null && years.size() > 0) {
                listener.onDialogItemSelect(years.get(selectedIndex).getYear(), years.get(selectedIndex));
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume(); // Call the base version
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onSelectItem(String name) {
        // Year strings are compared ignoring case. With three years and a name equal to the third
        // entry's text, only that entry is selected and selectedIndex becomes 2. No match leaves
        // the index at 0 and clears every flag; with duplicate years the last one wins.
        selectedIndex = 0;
        if (years != null) {
            for (int i = 0; i < years.size(); i++) {
                if (years.get(i).getYear().equalsIgnoreCase(name)) {
                    years.get(i).setSelected(true);
                    selectedIndex = i;
                } else {
                    years.get(i).setSelected(false);
                }
            }
        }
    }
}
