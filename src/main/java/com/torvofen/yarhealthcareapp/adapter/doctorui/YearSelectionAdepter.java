/*
 * Shows a list of TimelineYearModel entries with a single highlighted year. Binding paints each
 * row from the model's selected flag. A click passes the year to TemplateSelectListListener,
 * rewrites every flag so that only the clicked position is selected, and redraws all rows. As in
 * the month list, selection is kept in the model objects, so it stays as long as the caller keeps
 * the same list.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.TemplateSelectListListener;
import com.torvofen.yarhealthcareapp.model.TimelineYearModel;

import java.util.List;

import unnamed.ViewInflater;

public class YearSelectionAdepter extends RecyclerView.Adapter<YearSelectionAdepter.YearSelectionViewHolder> {
    public Context context;
    /**
     * Refers to the same list as years; no code here narrows years, so the two always hold the
     * same entries.
     */
    public List allYears;
    public TemplateSelectListListener listener;

    public List years;

    public YearSelectionAdepter(Context context, List<TimelineYearModel> years, TemplateSelectListListener tsl) {
        this.context = context;
        this.years = years;
        this.allYears = years;
        this.listener = tsl;
    }

    public int getItemCount() {
        return years.size();
    }

    /**
     * The click handler captures position from this bind; the full redraw after every click
     * rebinds rows, which keeps the captured positions current.
     */
    public void onBindViewHolder(@NonNull YearSelectionViewHolder viewHolder, final int position) {
        if (years != null) {
            viewHolder.titleText.setText(((TimelineYearModel) years.get(position)).getYear());
            viewHolder.titleText.setTag(Integer.valueOf(position));

            // The accent background and selected title mark the chosen year; the else branch
            // resets recycled rows to white and unselected.
            if (((TimelineYearModel) years.get(position)).isSelected()) {
                viewHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAccentTrans));
                viewHolder.titleText.setSelected(true);
            } else {
                viewHolder.titleText.setSelected(false);
                viewHolder.mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }

            viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The listener receives the year before the flags change; then, with four
                    // years and a click at index 3, the loop leaves only index 3 true.
                    YearSelectionAdepter.this.listener
                            .onSelectItem(((TimelineYearModel) YearSelectionAdepter.this.years
                                    .get(position)).getYear());
                    // Mark only the clicked year as selected
                    for (int i = 0; i < YearSelectionAdepter.this.years.size(); i++) {
                        ((TimelineYearModel) YearSelectionAdepter.this.years.get(i)).setSelected(i == position);
                    }
                    // Redraws all rows, because the previously highlighted year can be at any
                    // position.
                    YearSelectionAdepter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @NonNull
    public YearSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        // Uses the same raw_search_year row layout as the month list, so both depend on its
        // txtRawSearchTitle and linMain ids.
        return (new YearSelectionViewHolder(ViewInflater.inflate(viewGroup,R.layout.raw_search_year,viewGroup,false)));
    }

    public class YearSelectionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public TextView titleText;

        public YearSelectionViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txtRawSearchTitle);
            mainLayout = (LinearLayout) view.findViewById(R.id.linMain);
        }
    }
}
