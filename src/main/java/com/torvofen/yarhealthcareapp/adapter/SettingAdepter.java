/*
 * Renders a settings menu from a list of maps, each row titled by its value entry. The row whose
 * title matches the change language string also shows the current language on the right, but only
 * once a language preference has been stored. The last row is styled apart, with a primary colour
 * title and a hidden arrow. Each row's click goes through a handler built from the adapter and its
 * position.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.SettingItemListener;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.PreferenceValueMatcher;
import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class SettingAdepter extends RecyclerView.Adapter<SettingAdepter.SettingViewHolder> {
    public List<HashMap<String, String>> settings;
    public Context context;
    public SettingItemListener itemListener;

    public SettingAdepter(Context context, List<HashMap<String, String>> settings,
                          SettingItemListener itemListener) {
        this.context = context;
        this.settings = settings;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_settingadepter, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, final int position) {
        // Each map must hold a value key; the requireNonNull below throws NullPointerException
        // when it is missing.
        holder.titleText.setText(settings.get(position).get("value"));
        if (!TextUtils.isEmpty(MyPreferences.getInstance().getStringValue("Applied_language"))) {
            // The title is matched against the localized change_language string ignoring case, so
            // the match follows the app's current resources.
            if (Objects.requireNonNull(settings.get(position).get("value")).equalsIgnoreCase(context.getResources().getString(R.string.change_language))) {
                // When the preference check against ar passes the row shows the Arabic label,
                // otherwise English; no other language gets its own label.
                if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
                    holder.rightText.setText(context.getResources().getString(R.string.arabic));
                } else {
                    holder.rightText.setText(context.getResources().getString(R.string.english));
                }
                holder.rightText.setVisibility(View.VISIBLE);
            } else {
                holder.rightText.setVisibility(View.GONE);
            }
        } else {
            holder.rightText.setVisibility(View.GONE);
        }
        holder.rootLayout.setOnClickListener(new AdapterItemClickListener(this, position));
        // Both branches set colour and arrow, since a recycled holder may come from the last row.
        // INVISIBLE hides the arrow but keeps its space in the row.
        if (position == getItemCount() - 1) {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.arrowIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.titleText.setTextColor(holder.defaultTitleColors);
            holder.arrowIcon.setVisibility(View.VISIBLE);
        }
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, rightText;
        public RelativeLayout rootLayout;
        public ImageView arrowIcon;
        /**
         * Captured from the layout before any bind changes it, so rows other than the last can
         * restore the original title colours.
         */
        private final ColorStateList defaultTitleColors;

        private SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvSettingAdepterTitle);
            defaultTitleColors = titleText.getTextColors();
            rootLayout = itemView.findViewById(R.id.rlSettingRaw);
            arrowIcon = itemView.findViewById(R.id.ivForwardArrow);
            rightText = itemView.findViewById(R.id.tvSettingRight);
        }
    }
}
