/*
 * Shows medicine names, one row each, with a remove icon whose click handler is built from the
 * adapter and the row position. The list can be swapped wholesale through setList, which redraws
 * every row.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemRemoveListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class SelectedMedicineAdapter extends RecyclerView.Adapter<SelectedMedicineAdapter.MedicineViewHolder> {
    public List<String> list;
    public OnItemRemoveListener listenerRemove;

    /**
     * The context argument is not kept; only the list reference and the listener are stored.
     */
    public SelectedMedicineAdapter(Context context, List<String> medicineList,OnItemRemoveListener listner) {
        this.list = medicineList;
        this.listenerRemove = listner;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds all
     * rows because no finer change information is given.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull MedicineViewHolder holder, final int position) {
        holder.nameText.setText(list.get(position));
        // The remove handler gets the bind-time position.
        holder.removeIcon.setOnClickListener(new AdapterItemClickListener(this, position));
    }

    @NonNull
    @Override
    public MedicineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_added_medicine, parent, false);
        return new MedicineViewHolder(view);
    }


    public class MedicineViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView removeIcon;

        private MedicineViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvMedicineName);
            removeIcon = itemView.findViewById(R.id.ivRemoveName);
        }
    }


    public interface onItemRemoveClickListener {
        void onItemRemove();
    }

}
