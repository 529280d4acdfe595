/*
 * Lists notification messages with their dates in a RecyclerView, either in full or as a preview,
 * depending on showAll. In preview mode the list shows at most three rows. Each bound row gets two
 * FeedbackClickListener instances built from this adapter and the row position. They are told
 * apart by a last argument of 0 for the card and 1 for the delete icon. The delete listener passed
 * to the constructor is kept in a public field next to the list.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.DeleteNotificationListener;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationList;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.FeedbackClickListener;
import unnamed.ViewInflater;

public class FeedbackListAdepter extends RecyclerView.Adapter<FeedbackListAdepter.ViewHolder> {

    public Activity activity;
    public List notifications;
    public DeleteNotificationListener deleteListener;
    public boolean showAll;

    public FeedbackListAdepter(Activity activity, List<NotificationList> notifications, boolean showAll, DeleteNotificationListener deleteListener) {
        this.activity = activity;
        this.notifications = notifications;
        this.showAll = showAll;
        this.deleteListener = deleteListener;

    }

    @NonNull
    @Override
    public FeedbackListAdepter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rawFeedback = ViewInflater.inflate(parent, R.layout.raw_feedbacknotifications, parent, false);
        return new FeedbackListAdepter.ViewHolder(rawFeedback);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackListAdepter.ViewHolder holder, int position) {

        // Row text and click handlers are set only when the list is non-null.
        if (notifications != null) {
            // The notification time is parsed with the pattern dd-MM-yyyy HH:mm:ss and shown as
            // day, short month name and year, so the time of day is dropped.
            String date = StaticData.MultiLanDateFormatChange(((NotificationList) notifications.get(position)).getNotificationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
            holder.dateView.setText(date);
            holder.messageView.setText(((NotificationList) notifications.get(position)).getNotificationMessage());

            // The position is captured at bind time, and the last argument marks the clicked view:
            // 0 for the whole card, 1 for the delete icon.
            holder.cardView.setOnClickListener(new FeedbackClickListener(this, position, 0));
            holder.deleteView.setOnClickListener(new FeedbackClickListener(this, position, 1));
        }
    }

    @Override
    public int getItemCount() {
        // Preview mode caps the count at three: 5 items give 3 rows, 2 give 2 and 0 give 0. With
        // showAll set, every item gets a row.
        if (showAll) {
            return notifications.size();
        } else {
            if (notifications.size() >= 3) {
                return 3;
            } else if (notifications.size() == 0) {
                return 0;
            } else {
                return notifications.size();
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView messageView, dateView;
        public CardView cardView;
        public ImageView deleteView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            messageView = (TextView) itemView.findViewById(R.id.tvFeedbackAdepterMessage);
            dateView = (TextView) itemView.findViewById(R.id.tvFeedbackNotificationDate);
            cardView = (CardView) itemView.findViewById(R.id.cardViewRawFeedback);
            deleteView = (ImageView) itemView.findViewById(R.id.ivDeleteNotification);
        }
    }
}
