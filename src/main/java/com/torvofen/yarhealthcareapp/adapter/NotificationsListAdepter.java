/*
 * Binds notifications to feedback cards in a RecyclerView, showing each notification's date and
 * message. When showAll is false the list is capped at the first three entries. Tapping a card
 * calls StaticData.redirectNotification and then markAsRead; the delete icon calls only
 * markAsRead. markAsRead sends the notification's id through APICommunicator under a progress
 * indicator. It then passes the parsed response and the row position to the
 * DeleteNotificationListener, so any change to the list is left to that listener.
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

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.interfaces.DeleteNotificationListener;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationList;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import org.json.JSONObject;

import unnamed.MultiScreenCallback;
import unnamed.ViewInflater;

public class NotificationsListAdepter extends RecyclerView.Adapter<NotificationsListAdepter.ViewHolder> {

    /**
     * Kept by reference from the constructor and read through casts to NotificationList. The
     * adapter never adds or removes entries itself.
     */
    public List notifications;
    public Activity activity;
    public boolean showAll;
    public DeleteNotificationListener deleteListener;


    public NotificationsListAdepter(Activity activity, List<NotificationList> notification,boolean showAll,DeleteNotificationListener deleteListener) {
        this.activity = activity;
        this.notifications = notification;
        this.showAll = showAll;
        this.deleteListener = deleteListener;


    }


    @Override
    public int getItemCount() {
        // With showAll the count is the full size; otherwise it is the smaller of the size and
        // three. For example, 5 items give 3, 2 give 2 and 0 give 0. The zero branch returns the
        // same value the final branch would.
        int count;
        if (showAll){
            count = notifications.size();
        }else {
            if(notifications.size() >= 3){
                count = 3;
            }else if(notifications.size() == 0){
                count = 0;
            }else {
                count = notifications.size();
            }
        }
        return count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = ViewInflater.inflate(parent,R.layout.raw_feedbacknotifications,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (notifications != null) {
            // Rewrites the UTC timestamp from the dd-MM-yyyy HH:mm:ss pattern to dd MMM yyyy
            // before display, so the stored value must carry seconds.
            String date = StaticData.MultiLanDateFormatChange(((NotificationList) notifications.get(position)).getNotificationDateUTC(),"dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
            holder.dateText.setText(date);
            holder.dateText.setVisibility(View.VISIBLE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.messageText.setText(((NotificationList) notifications.get(position)).getNotificationMessage());
            // Tapping the card opens its screen and marks it read; the delete icon only marks it
            // read. Both use the position captured when the row was bound.
            holder.cardView.setOnClickListener(view -> {
                StaticData.redirectNotification(activity, notifications, position);
                markAsRead(position);
            });
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    markAsRead(position);
                }
            });
        }
    }

    /**
     * Shows the "please wait" progress indicator, then calls the mark-read API with the id of the
     * entry at this position. On a response it parses the data object, cancels the progress
     * indicator and reports the data with the same position to deleteListener. Failures go to the
     * MultiScreenCallback built with this adapter.
     */
    public final void markAsRead(int position) {
        StaticData.isProgressShow(activity, activity.getResources().getString(R.string.pleasewait));
        APICommunicator.getInstance().callMarkReadApi(activity, ((NotificationList)notifications.get(position)).getNotificationId(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject data = ResponseParser.getInstance().ParseDataObject(((JSONObject)response).toString());
                StaticData.isProgressCancel();
                deleteListener.onDeleteSuccess(data, position);
            }
        }, new MultiScreenCallback(NotificationsListAdepter.this));
    }

    /**
     * Looks up the four views from the raw_feedbacknotifications layout once, so binding only sets
     * text, visibility and click handlers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public CardView cardView;
        public TextView dateText;
        public ImageView deleteIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tvFeedbackAdepterMessage);
            cardView = itemView.findViewById(R.id.cardViewRawFeedback);
            dateText = itemView.findViewById(R.id.tvFeedbackNotificationDate);
            deleteIcon = itemView.findViewById(R.id.ivDeleteNotification);
        }
    }
}
