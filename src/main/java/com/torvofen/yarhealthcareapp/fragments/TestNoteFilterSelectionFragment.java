/*
 * Lets the user search templates by name, pick one in a full-screen dialog, and send the chosen
 * template name to the host activity. onCreate casts the host context to DialogSelectItemListner,
 * so the host must implement it. Each change to the search text goes to the
 * TestNameSelectionAdepter's filter. Row choices come back through onSelectItem, which stores the
 * position in selectedIndex, and Apply sends the template at that position. The clear-filter icon
 * closes the dialog, and the clear-text view empties the search box.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.torvofen.yarhealthcareapp.adapter.doctorui.TestNameSelectionAdepter;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.interfaces.TemplateSelectListListener;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.TemplateModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.WindowHelper;

public class TestNoteFilterSelectionFragment extends DialogFragment implements View.OnClickListener, TemplateSelectListListener {

    public View rootView;
    public EditText searchEditText;
    public TextView clearSearchText;
    public DialogSelectItemListner listener;
    public Button applyButton;
    public String headerText;
    /**
     * The same list object goes to the adapter, and onSelectItem flips the selected flags on these
     * same template objects.
     */
    public List<TemplateModel> templates = new ArrayList<>();
    /**
     * A position in templates rather than in the filtered rows on screen, because onSelectItem
     * finds it by name.
     */
    public int selectedIndex;
    /**
     * Kept as a field so the text watcher can reach its filter.
     */
    public TestNameSelectionAdepter adapter;
    public ImageView clearFilterButton;

    public TestNoteFilterSelectionFragment() {
    }

    public TestNoteFilterSelectionFragment(@NonNull String title, @NonNull String hintSearch, @NonNull List<TemplateModel> favoriteTemplates) {
        this.headerText = title;
        this.templates = favoriteTemplates;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException when the hosting activity does not implement
        // DialogSelectItemListner. The cast runs once, before any Apply click needs the listener.
        listener = (DialogSelectItemListner) getContext();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        WindowHelper.setBackgroundColor(Color.TRANSPARENT, Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()));
        rootView = inflater.inflate(R.layout.dialog_search_testname, container, false);
        setCancelable(true);
        applyButton = rootView.findViewById(R.id.btnApply);
        TextView textViewTitle = rootView.findViewById(R.id.txtHeaderText);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerSearch);
        searchEditText = rootView.findViewById(R.id.edtBookSearch);
        clearFilterButton = rootView.findViewById(R.id.ivClearFilter);
        clearSearchText = rootView.findViewById(R.id.txtSearchPhysicianClear);


        textViewTitle.setText(headerText);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TestNameSelectionAdepter(getContext(), templates, this);
        recyclerView.setAdapter(adapter);

        applyButton.setOnClickListener(this);
        clearFilterButton.setOnClickListener(this);
        clearSearchText.setOnClickListener(this);


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke with the whole current text, so the filter always gets
                // the full query and not just the changed characters.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        StaticData.setEnglishKeyboard(getActivity(), searchEditText);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClearFilter) {
            dismiss();
        } else if (v.getId() == R.id.txtSearchPhysicianClear) {
            // Emptying the box fires onTextChanged, which passes an empty query to the adapter's
            // filter.
            searchEditText.setText("");
        } else if (v.getId() == R.id.btnApply) {
            // This sends the template name at selectedIndex, which is 0 (the first template) until
            // a row is tapped. An empty list (a dialog rebuilt by the framework) only closes.
            if (!templates.isEmpty()) {
                listener.onDialogItemSelect(templates.get(selectedIndex).getTemplateName());
            }
            dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume(); // Call the base version
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions are MATCH_PARENT, so the search dialog fills the screen.
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onSelectItem(String name) {
        // Names are matched ignoring case against every template, whatever the filter currently
        // shows. With templates Blood, Urine and Sugar and the name urine, only Urine is selected
        // and selectedIndex becomes 1. No match leaves the index at 0 with nothing selected, and
        // with duplicate names the last one wins.
        selectedIndex = 0;
        if (templates != null) {
            for (int i = 0; i < templates.size(); i++) {
                if (templates.get(i).getTemplateName().equalsIgnoreCase(name)) {
                    templates.get(i).setSelected(true);
                    selectedIndex = i;
                } else {
                    templates.get(i).setSelected(false);
                }
            }
        }
    }
}
