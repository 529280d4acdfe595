/*
 * Shows a list of TimelineMonth entries where only one month at a time is highlighted as selected.
 * onBindViewHolder paints each row from the month's selected flag. A click reports the month name
 * to TemplateSelectListListener, rewrites every selected flag so that only the clicked index stays
 * true, and redraws the whole list. The selection state therefore lives in the model objects, not
 * in the adapter.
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
import com.torvofen.yarhealthcareapp.model.TimelineMonth;

import java.util.List;

import unnamed.ViewInflater;

public class MonthSelectionAdepter extends RecyclerView.Adapter<MonthSelectionAdepter.MonthSelectionViewHolder> {
    public Context context;
    /**
     * Both fields point to the same list passed to the constructor; nothing in this class filters
     * it.
     */
    public List months, allMonths;
    public TemplateSelectListListener listener;

    public MonthSelectionAdepter(Context context, List<TimelineMonth> months, TemplateSelectListListener tsl) {
        this.context = context;
        this.months = months;
        this.allMonths = months;
        this.listener = tsl;
    }

    public int getItemCount() {
        return months.size();
    }

    /**
     * The click handler captures i from this bind; notifyDataSetChanged after each click rebinds
     * every row, so the captured indices stay current.
     */
    public void onBindViewHolder(@NonNull MonthSelectionViewHolder viewHolder, final int i) {
        if (months != null) {
            viewHolder.titleText.setText(((TimelineMonth) months.get(i)).getMonthName());
            viewHolder.titleText.setTag(Integer.valueOf(i));
            // A selected row gets the translucent accent background and a selected title, and any
            // other row is reset to white. The reset is needed because recycled rows keep their
            // earlier colours.
            if (((TimelineMonth) months.get(i)).isSelected()) {
                viewHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAccentTrans));
                viewHolder.titleText.setSelected(true);
            } else {
                viewHolder.titleText.setSelected(false);
                viewHolder.mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The listener is called with the month name before the flags are updated, so
                    // during onSelectItem the old selection is still in place.
                    MonthSelectionAdepter.this.listener.onSelectItem(((TimelineMonth) MonthSelectionAdepter.this.months.get(i)).getMonthName());
                    // Mark only the clicked month as selected
                    for (int position = 0; position < MonthSelectionAdepter.this.months.size(); position++) {
                        ((TimelineMonth) MonthSelectionAdepter.this.months.get(position)).setSelected(position == i);
                    }
                    // A full redraw is used because the previous selection may be at any index;
                    // for example, with three months where index 0 was selected, clicking index 2
                    // sets the flags to false, false, true and both rows change.
                    MonthSelectionAdepter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @NonNull
    public MonthSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        // Reuses the raw_search_year row layout, so it must contain the txtRawSearchTitle and
        // linMain ids.
        return (new MonthSelectionViewHolder(ViewInflater.inflate(viewGroup,R.layout.raw_search_year,viewGroup,false)));
    }

    public class MonthSelectionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public TextView titleText;

        public MonthSelectionViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txtRawSearchTitle);
            mainLayout = (LinearLayout) view.findViewById(R.id.linMain);
        }
    }
}
