/*
 * Lets the user pick one month from a list in a full-screen dialog and reports the choice to the
 * host activity. The host must implement DialogYearSelectItemListner, because onCreate casts its
 * context to that type. MonthSelectionAdepter receives this fragment as its
 * TemplateSelectListListener. Each onSelectItem call records the chosen position in selectedIndex
 * and updates the selected flags, and the Apply button then sends that month to the host. The
 * search box from the shared layout is hidden.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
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
import com.torvofen.yarhealthcareapp.adapter.doctorui.MonthSelectionAdepter;
import com.torvofen.yarhealthcareapp.interfaces.DialogYearSelectItemListner;
import com.torvofen.yarhealthcareapp.interfaces.TemplateSelectListListener;
import com.torvofen.yarhealthcareapp.model.TimelineMonth;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.WindowHelper;

public class TestMonthSelectionFragment extends DialogFragment implements View.OnClickListener, TemplateSelectListListener {

    public View rootView;
    public EditText searchEditText;
    public TextView clearSearchText;
    public DialogYearSelectItemListner listener;
    public Button applyButton;
    public String headerText;
    /**
     * The same list object goes to the adapter, and onSelectItem changes the selected flags on
     * these same month objects.
     */
    public List<TimelineMonth> months = new ArrayList<>();
    /**
     * Position in months of the last chosen month; it stays 0 until onSelectItem runs.
     */
    public int selectedIndex;
    public ImageView clearFilterButton;

    public TestMonthSelectionFragment() {
    }

    public TestMonthSelectionFragment(@NonNull String title, @NonNull String hintSearch, @NonNull List<TimelineMonth> months) {
        this.headerText = title;
        this.months = months;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException when the hosting activity does not implement
        // DialogYearSelectItemListner. The cast happens once here, before any click can use the
        // listener.
        listener = (DialogYearSelectItemListner) getContext();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowHelper.setBackgroundColor(Color.TRANSPARENT, Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()));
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
        recyclerView.setAdapter(new MonthSelectionAdepter(getContext(), months, this));

        applyButton.setOnClickListener(this);
        clearSearchText.setOnClickListener(this);
        clearFilterButton.setOnClickListener(this);
        // The shared search layout includes a text box that this month list hides.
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
            // This sends the month at selectedIndex, which is 0 (the first month) until a row is
            // tapped. An empty list (a dialog rebuilt by the framework) only closes.
            if (!months.isEmpty()) {
                listener.onDialogItemMonthSelect(months.get(selectedIndex).getMonthName(), months.get(selectedIndex));
            }
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume(); // Call the base version
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions are MATCH_PARENT, so this dialog fills the screen, unlike the report
        // dialogs, which wrap their height.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onSelectItem(String name) {
        // Reset to 0 first, so a name that matches no month leaves the first month as the Apply
        // target with every row unselected. Names are compared ignoring case, and the last match
        // wins. With months January, February and March and the name february, only February is
        // selected and selectedIndex becomes 1.
        selectedIndex = 0;
        if (months != null) {
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i).getMonthName().equalsIgnoreCase(name)) {
                    months.get(i).setSelected(true);
                    selectedIndex = i;
                } else {
                    months.get(i).setSelected(false);
                }
            }
        }
    }
}
