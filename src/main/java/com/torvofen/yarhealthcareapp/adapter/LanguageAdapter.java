/*
 * Lists the available languages by title and marks the one stored in preferences as applied. Each
 * bind compares the row's language code, ignoring case, with the Applied_language value from the
 * MyPreferences singleton. It also attaches a click handler, built from this adapter and the row
 * position, to the title.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.LanguageModel;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    public List<LanguageModel> languages;
    public OnItemClickListner itemClickListener;

    /**
     * The context argument is not kept; only the language list and the listener are stored.
     */
    public LanguageAdapter(Context context, List<LanguageModel> languages, OnItemClickListner itemClickListener) {
        this.languages = languages;
        this.itemClickListener = itemClickListener;

    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {

        holder.titleText.setText(languages.get(position).getLanguageTitle());

        // When no language is stored, the check icon's visibility is not set here, so it keeps
        // what the layout or an earlier bind gave it.
        if (!TextUtils.isEmpty(MyPreferences.getInstance().getStringValue("Applied_language"))) {
            // Case is ignored, so a stored code matches a row code that differs from it only in
            // letter case.
            if (MyPreferences.getInstance().getStringValue("Applied_language")
                    .equalsIgnoreCase(languages.get(position).getLanguageCode())) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
        }

        // Each bind attaches a new handler that carries this bind's position.
        holder.titleText.setOnClickListener(new AdapterItemClickListener(this, position));


    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_search, parent, false);
        LanguageViewHolder viewHolder = new LanguageViewHolder(view);
        return viewHolder;
    }

    /**
     * Declared as an inner class rather than a static one, so each holder keeps a reference to its
     * adapter.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public ImageView checkIcon;


        public LanguageViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txtRawSearchTitle);
            checkIcon = itemView.findViewById(R.id.imageViewRawSearch);

        }
    }
}
