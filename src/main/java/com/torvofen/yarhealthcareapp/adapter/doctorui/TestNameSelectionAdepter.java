/*
 * Lists TemplateModel names as test names with a text filter and single selection. items is the
 * shown list, and allItems is the full list from the constructor. TemplateFilter narrows items by
 * a case-insensitive substring match. A row click reports the name to TemplateSelectListListener,
 * sets the selected flag only on the clicked item within the shown list, and redraws. The row
 * image reflects each item's selected flag through its selected state, so the layout's drawable
 * decides how selection looks.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.TemplateSelectListListener;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.TemplateModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewInflater;

public class TestNameSelectionAdepter extends RecyclerView.Adapter<TestNameSelectionAdepter.TestNameSelectionViewHolder> implements Filterable {
    /**
     * items is replaced by each filter result, while allItems stays the constructor list that
     * every filter pass searches.
     */
    public List items, allItems;
    public TemplateSelectListListener listener;
    public TemplateFilter filter;

    public TestNameSelectionAdepter(Context context, List<TemplateModel> alphabets, TemplateSelectListListener listener) {
        this.items = alphabets;
        this.allItems = alphabets;
        this.listener = listener;
    }

    /**
     * Built once on first use and reused, so repeated calls share one filter bound to allItems.
     */
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new TemplateFilter(this.allItems, this);
        }
        return this.filter;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(@NonNull TestNameSelectionViewHolder viewHolder, final int position) {
        if (this.items != null) {
            viewHolder.titleText.setText(((TemplateModel) this.items.get(position)).getTemplateName());
            viewHolder.titleText.setTag(Integer.valueOf(position));

            if (((TemplateModel) items.get(position)).isSelected()) {
                viewHolder.imageView.setSelected(true);
            } else {
                viewHolder.imageView.setSelected(false);
            }

            // The whole row is clickable, not just the title; position indexes the currently
            // filtered items.
            viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The listener is called before the flags change. The loop then clears flags
                    // only in the shown list, so an item hidden by the current filter keeps its
                    // flag; filtered entries are the same objects held in allItems, so the new
                    // selection remains after the filter is cleared.
                    TestNameSelectionAdepter.this.listener.onSelectItem(((TemplateModel) TestNameSelectionAdepter.this.items.get(position)).getTemplateName());
                    // Mark only the clicked test name as selected
                    for (int i = 0; i < TestNameSelectionAdepter.this.items.size(); i++) {
                        ((TemplateModel) TestNameSelectionAdepter.this.items.get(i)).setSelected(i == position);
                    }
                    // A full redraw refreshes both the newly selected and the previously selected
                    // rows, wherever they are.
                    TestNameSelectionAdepter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @NonNull
    public TestNameSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        return (new TestNameSelectionViewHolder(ViewInflater.inflate(viewGroup,R.layout.raw_search_test_name,viewGroup,false)));
    }

    public class TestNameSelectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout mainLayout;
        public TextView titleText;

        public TestNameSelectionViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txtRawSearchTitle);
            imageView = (ImageView) view.findViewById(R.id.imageViewRawSearch);
            mainLayout = (LinearLayout) view.findViewById(R.id.linMain);
        }
    }

    public class TemplateFilter extends Filter {
        public TestNameSelectionAdepter adapter;
        public List sourceList;

        public TemplateFilter(List modelList, TestNameSelectionAdepter adapter) {
            this.adapter = adapter;
            this.sourceList = modelList;
        }

        /**
         * Runs off the main thread under Android's Filter; an empty or null query returns the full
         * source list unchanged.
         */
        public FilterResults performFiltering(CharSequence inputString) {
            FilterResults results = new FilterResults();
            if (inputString == null || inputString.length() <= 0) {
                results.count = this.sourceList.size();
                results.values = this.sourceList;
            } else {
                // Upper-cases the query so that, for example, "cbc" becomes "CBC" and matches a
                // name such as "Cbc Panel" after that name is also upper-cased.
                inputString = inputString.toString().toUpperCase();
                List filteredList = new ArrayList();
                for (int i = 0; i < this.sourceList.size(); i++) {
                    if (((TemplateModel) this.sourceList.get(i)).getTemplateName().toUpperCase().contains(inputString)) {
                        filteredList.add((TemplateModel) this.sourceList.get(i));
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            }
            return results;
        }

        /**
         * Runs on the main thread and swaps the matches into items before redrawing, so
         * getItemCount and onBindViewHolder see the new list.
         */
        public void publishResults(CharSequence str, FilterResults filteredResult) {
            this.adapter.items = (List<TemplateModel>) filteredResult.values;
            this.adapter.notifyDataSetChanged();
        }
    }
}
