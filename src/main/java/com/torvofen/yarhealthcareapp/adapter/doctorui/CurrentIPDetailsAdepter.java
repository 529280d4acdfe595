/*
 * Shows key-value rows from a list of string maps, taking each row's title from the "datakey"
 * entry and its value from "datavalue". The icon is shown on the first two positions only,
 * whatever their content.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;

import java.util.HashMap;
import java.util.List;

import unnamed.DetailsItemListener;
import unnamed.ViewInflater;

public class CurrentIPDetailsAdepter extends RecyclerView.Adapter<CurrentIPDetailsAdepter.DetailsViewHolder>
{
    /**
     * Raw list of HashMap<String, String> rows, and the casts on bind rely on that element type.
     */
    public List items;

    public CurrentIPDetailsAdepter(List<HashMap<String, String>> list)
    {
        this.items = list;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsViewHolder detailsViewHolder, int i)
    {
        if(items != null)
        {
            // A map missing either key yields null, which TextView.setText shows as empty text.
            detailsViewHolder.title.setText((CharSequence) ((HashMap) items.get(i)).get("datakey"));
            detailsViewHolder.value.setText((CharSequence) ((HashMap) items.get(i)).get("datavalue"));
            detailsViewHolder.icon.setTag(i);

            // Positions 0 and 1 show the icon and every other position hides it. The explicit GONE
            // stops a recycled row from keeping a visible icon.
            if(i == 0 || i == 1)
            {
                detailsViewHolder.icon.setVisibility(View.VISIBLE);
            }
            else
            {
                detailsViewHolder.icon.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public DetailsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = ViewInflater.inflate(viewGroup, R.layout.raw_current_ip_details, viewGroup, false);
        return new DetailsViewHolder(view, null);
    }

    public class DetailsViewHolder extends RecyclerView.ViewHolder
    {

        public TextView title;
        public TextView value;
        public ImageView icon;

        public DetailsViewHolder(View view, final DetailsItemListener listener)
        {
            super(view);
            title = view.findViewById(R.id.tvRowCurrentIPDetailsTitle);
            value = view.findViewById(R.id.tvRowCurrentIPDetailsValue);
            icon = view.findViewById(R.id.ivRowCurrentIPDetailsIcon);
        }
    }
}
