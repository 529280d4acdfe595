/*
 * Holds the header TextView that AdapterSectionRecycler fills with each section's text; the view
 * is looked up once by its tv_doctor_location id, and setName can swap in a different TextView.
 */
package com.torvofen.yarhealthcareapp.adapter.doctortimeslot;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;

    public SectionViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_doctor_location);
    }

    public TextView getName() {
        return tvName;
    }

    public void setName(TextView tvName) {
        this.tvName = tvName;
    }
}
