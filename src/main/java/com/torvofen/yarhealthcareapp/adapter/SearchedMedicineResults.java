/*
 * Displays rows of searched medicine results, giving each row's main layout a click listener built
 * from this adapter. The list and the removal listener passed to the constructor are kept in
 * fields, and binding does not read the list. A nested interface declares a single no-argument
 * remove callback.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemRemoveListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.MultiScreenClickListener;
import unnamed.ViewInflater;

public class SearchedMedicineResults extends RecyclerView.Adapter<SearchedMedicineResults.ResultViewHolder> {

    public List<String> items;

    public OnItemRemoveListener removeListener;

    public SearchedMedicineResults(Context context, List<String> list, OnItemRemoveListener listener) {

        this.items = list;
        this.removeListener = listener;
    }

    // Always shows a fixed number of rows
    @Override
    public int getItemCount() {
        return 5;
    }

    public void setList(ArrayList<String> list) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {

        // Every row gets a listener built only from the adapter, with no position, so the listener
        // itself does not tell rows apart.
        holder.layout_linMainRow.setOnClickListener(new MultiScreenClickListener(this));
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_searched_result, parent, false);
        return new ResultViewHolder(view);
    }



    public class ResultViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout_linMainRow;

        public ResultViewHolder(View view) {
            super(view);

            layout_linMainRow = view.findViewById(R.id.linMainRow);
        }

    }

    /**
     * Declares one no-argument callback; the adapter's removeListener field is typed
     * OnItemRemoveListener rather than this interface.
     */
    public interface onItemRemoveClickListener {
        void onItemRemove();
    }

}
