/*
 * Fills one row layout from one of two lists: health-education entries keyed by a code, or
 * promotional videos. Which list is used depends on promotionMode, which only the second
 * constructor sets. A tap on a row opens a detail screen and passes either the code or the whole
 * promotion object as an Intent extra. In promotion mode the adapter can also be filtered.
 * ListFilter matches promotion names against the typed text without regard to case, always
 * searching filteredPromotions. It then publishes the matches into promotions, which getItemCount
 * and onBindViewHolder read.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.HealthEducationForMeModel;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.ui.HealthEducationMaterialActivity;
import com.torvofen.yarhealthcareapp.ui.PromotionalDetailsActivity;
import com.google.android.exoplayer2.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ViewInflater;

public class HealthEducationForMeAdepter extends RecyclerView.Adapter<HealthEducationForMeAdepter.HealthEducationViewHolder>
implements Filterable {

    public Context context;
    /**
     * Read only when promotionMode is false; it is set by the first constructor, which leaves
     * promotions null.
     */
    public List models;
    public boolean limited;

    /**
     * The promotions currently shown; filter results replace this list through setMyList.
     */
    public List promotions;
    public boolean promotionMode;

    public HealthEducationForMeAdepter(Context context, List<HealthEducationForMeModel> models, boolean limited) {
        this.context = context;
        this.models = models;
        this.limited = limited;
    }

    public ListFilter filter;
    /**
     * Full promotion list that every search starts from; setMyList never touches it, so an empty
     * query brings back every item.
     */
    public List filteredPromotions;

    public HealthEducationForMeAdepter(Context context, List<PromotionalVideoModel> promotions, boolean limited, boolean promotionMode) {
        this.context = context;
        this.promotions = promotions;
        this.limited = limited;
        this.promotionMode = promotionMode;
        // Both fields start as the same list. Filtering later points promotions at a new list,
        // while this field keeps the full set.
        filteredPromotions = promotions;
    }

    @Override
    public Filter getFilter() {
        // The filter is built on the first request and reused for every later query.
        if(filter == null) {
            filter = new ListFilter(filteredPromotions);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // When limited is true every item gets a row; when it is false the count is capped at
        // eight, so 12 promotions give 8 rows and 5 give 5.
        if (promotionMode) {
            if (limited) {
                return promotions.size();
            } else {
                if (promotions.size() >= 8) {
                    return 8;
                } else if (promotions.size() == 0) {
                    return 0;
                } else {
                    return promotions.size();
                }
            }
        } else {
            if (limited) {
                return models.size();
            } else {
                if (models.size() >= 8) {
                    return 8;
                } else if (models.size() == 0) {
                    return 0;
                } else {
                    return models.size();
                }
            }
        }

    }

    /**
     * Swaps the shown promotion list without notifying; publishResults calls notifyDataSetChanged
     * right after it.
     */
    public void setMyList(List<PromotionalVideoModel> promotions) {
        this.promotions = promotions;
    }


    @Override
    public void onBindViewHolder(@NonNull HealthEducationViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (promotionMode) {
            holder.codeView.setText(((PromotionalVideoModel) promotions.get(position)).getPromotionName());
            // Promotions have no detail text, so the detail view is hidden but keeps its space,
            // because it is INVISIBLE rather than GONE.
            holder.detailView.setVisibility(View.INVISIBLE);
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PromotionalDetailsActivity.class);

                    // The promotion is cast to Serializable so the whole object can travel as an
                    // extra; the click uses the position captured when the row was bound.
                    intent.putExtra("PromotionModel", (Serializable) promotions.get(position));
                    intent.putExtra("GeneralHealthEdu",true);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.codeView.setText(((HealthEducationForMeModel) models.get(position)).getCode());
            holder.detailView.setText(((HealthEducationForMeModel) models.get(position)).getActiveDiagnosis());
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("HealthEducationForMeAdepter", ">>HealthEducationMaterialActivity Opened");

                    // Only the code goes to the opened screen; nothing else from this row is
                    // passed.
                    context.startActivity(new Intent(context, HealthEducationMaterialActivity.class).
                            putExtra("code", ((HealthEducationForMeModel) models.get(position)).getCode()));

                }
            });
        }

    }

    @NonNull
    @Override
    public HealthEducationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rawForMeView = ViewInflater.inflate(parent,R.layout.raw_for_you_health_education,parent,false);
        return new HealthEducationViewHolder(rawForMeView);
    }

    public class HealthEducationViewHolder extends RecyclerView.ViewHolder {
        public TextView codeView, detailView;
        public LinearLayout mainLayout;

        public HealthEducationViewHolder(View itemView) {
            super(itemView);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.linMain);
            codeView = (TextView) itemView.findViewById(R.id.txtCode);
            detailView = (TextView) itemView.findViewById(R.id.txtDetail);
            itemView.findViewById(R.id.view);
        }
    }
    public class ListFilter extends Filter {

        /**
         * Stores the list it receives; getFilter passes filteredPromotions itself, so the base for
         * searching stays the full promotion list.
         */
        public ListFilter(List filteredList) {
            HealthEducationForMeAdepter.this.filteredPromotions = filteredList;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // We implement here the filter logic
            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                results.values = filteredPromotions;
                results.count = filteredPromotions.size();
            }
            else {
                // We perform filtering operation
                String s = constraint.toString().toUpperCase();
                ArrayList<PromotionalVideoModel> newList = new ArrayList<>();

                for (int i = 0; i <filteredPromotions.size(); i++) {
                    if(((PromotionalVideoModel)filteredPromotions.get(i)).getPromotionName().toUpperCase().contains(s))
                        newList.add(((PromotionalVideoModel)filteredPromotions.get(i)));
                }

                results.values = newList;
                results.count = newList.size();

            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread. Replacing the list and then notifying makes the
            // visible rows match the results.
            setMyList((List) results.values);
            notifyDataSetChanged();
        }
    }

}
