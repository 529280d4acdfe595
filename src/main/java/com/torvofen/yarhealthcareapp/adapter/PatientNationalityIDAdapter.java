/*
 * Shows one row per patient with the name and MRNO, taken from the PatientNationalityIdModel list.
 * A tap on a row's detail cell hands that row's model object to the
 * PatientNationalityIdSelectListListener. The item count is simply the list size, and the adapter
 * keeps no selection state of its own.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.PatientNationalityIdSelectListListener;
import com.torvofen.yarhealthcareapp.model.PatientNationalityIdModel;

import java.util.List;

import unnamed.ViewInflater;

public class PatientNationalityIDAdapter extends RecyclerView.Adapter<PatientNationalityIDAdapter.NationalityViewHolder> {
    public List<PatientNationalityIdModel> items;
    public PatientNationalityIdSelectListListener listener;

    /**
     * The context argument is not stored, and the list is held by reference.
     */
    public PatientNationalityIDAdapter(Context context, List<PatientNationalityIdModel> items, PatientNationalityIdSelectListListener listener){
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public NationalityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent,R.layout.raw_nationality_id,parent,false);
        return new NationalityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NationalityViewHolder holder, final int position) {
        if (items != null) {
            holder.nameText.setText(items.get(position).getPatientName());
            // Tags the name view with the bound position, so code that holds only the view can
            // recover the row index.
            holder.nameText.setTag(position);
            holder.mrnoText.setText(items.get(position).getMrno());
            holder.detailCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time. If the list changes without a
                    // rebind, the click reports whatever item now sits at that index.
                    listener.onNationalityIdSelection(items.get(position));
                }
            });
        }
    }

    public class NationalityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView mrnoText;
        public LinearLayout detailCell;

        public NationalityViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtUserName);
            mrnoText = itemView.findViewById(R.id.txtMrno);

            ImageView searchImage = (ImageView)itemView.findViewById(R.id.imageViewRawSearch);
            RelativeLayout mrnoLayout = (RelativeLayout)itemView.findViewById(R.id.rlUserMrnoCell);

            detailCell = (LinearLayout)itemView.findViewById(R.id.llDetailCell);
        }
    }

}
