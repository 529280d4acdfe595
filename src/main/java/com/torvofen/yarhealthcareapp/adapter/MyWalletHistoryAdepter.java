/*
 * Shows wallet transactions as one row per entry, with no cap on the count. Each bind copies the
 * service name, transaction id, amount and formatted date from the WalletHistoryModelList at that
 * index. It also colours the amount and the header band by transaction type.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.wallethistroy.WalletHistoryModelList;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.BackgroundTinter;
import unnamed.ViewInflater;

public class MyWalletHistoryAdepter extends RecyclerView.Adapter<MyWalletHistoryAdepter.WalletHistoryViewHolder> {

    public Activity activity;
    public OnItemClickListner clickListener;
    public List<WalletHistoryModelList> walletHistory;

    public MyWalletHistoryAdepter(Activity context, List<WalletHistoryModelList> walletHistoryList, OnItemClickListner listener) {
        this.activity = context;
        this.clickListener = listener;
        this.walletHistory = walletHistoryList;
    }

    public static class WalletHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView header, transactionId, amount, date;
        public RelativeLayout headerLayout;

        public WalletHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.tvHeader);
            transactionId = itemView.findViewById(R.id.tvTransactionId);
            amount = itemView.findViewById(R.id.tvAmount);
            date = itemView.findViewById(R.id.tvDate);
            headerLayout = itemView.findViewById(R.id.rlHeader);
        }
    }

    @NonNull
    @Override
    public WalletHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = ViewInflater.inflate(parent, R.layout.raw_wallet_history, parent, false);
        return new WalletHistoryViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletHistoryViewHolder holder, final int i) {
        if (walletHistory != null) {
            // A missing transaction id clears the view's text. String.valueOf turns a
            // non-string id into text.
            if (walletHistory.get(i).getTransactionID() != null) {
                holder.transactionId.setText(String.valueOf(walletHistory.get(i).getTransactionID()));
            } else {
                holder.transactionId.setText("");
            }
            holder.header.setText(walletHistory.get(i).getServiceName());
            // The cast requires the header background to be a GradientDrawable; the tint below is
            // applied to it in place.
            GradientDrawable dd = (GradientDrawable) holder.headerLayout.getBackground();
            // Type 1 uses payment_paid and type 2 uses payment_added, for both the amount text and
            // the header. Any other type sets neither, so the row shows the colours it last had,
            // which on a freshly inflated holder are the layout's own.
            if (walletHistory.get(i).getTransactionType() == 1) {
                holder.amount.setTextColor(activity.getResources().getColor(R.color.payment_paid));
                BackgroundTinter.tint(activity, R.color.payment_paid, dd);
            } else if (walletHistory.get(i).getTransactionType() == 2) {
                holder.amount.setTextColor(activity.getResources().getColor(R.color.payment_added));
                BackgroundTinter.tint(activity, R.color.payment_added, dd);
            }
            // The date is read with "dd-MM-yyyy HH:mm", without seconds, and shown as "dd MMM yyyy
            // hh:mm a", so a stored hour of 09 appears as 09 with AM.
            holder.date.setText(StaticData.MultiLanDateFormatChange(walletHistory.get(i).getVisiteDateTimeUTC(), "dd-MM-yyyy HH:mm", "dd MMM yyyy hh:mm a"));
            holder.amount.setText(walletHistory.get(i).getAmount());
        }
    }

    @Override
    public int getItemCount() {
        // The count is the full list size; every entry becomes a row.
        return walletHistory.size();
    }
}
