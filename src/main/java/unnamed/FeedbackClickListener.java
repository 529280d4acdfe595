/*
 * Click handler for a row of the feedback list adapter, with its behaviour chosen by the action
 * code. Action 0 opens FeedbackActivity for a result with request code 11, passing the
 * notification at the row position. Any other action shows a progress dialog and calls the
 * mark-read API with that notification's id, handing the results to AppointmentResponseListener
 * and MultiCallback built from the adapter and position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.FeedbackListAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationList;
import com.torvofen.yarhealthcareapp.ui.FeedbackActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.Serializable;

public final class FeedbackClickListener implements View.OnClickListener {
    public FeedbackClickListener(FeedbackListAdepter feedbackListAdepter, int position, int action) {
        this.action = action;
        this.adapter = feedbackListAdepter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        FeedbackListAdepter feedbackListAdepter = this.adapter;
        int j = this.position;
        if (i != 0) {
            StaticData.isProgressShow(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.pleasewait));
            APICommunicator.getInstance().callMarkReadApi(this.adapter.activity, ((NotificationList) this.adapter.notifications.get(j)).getNotificationId(), new AppointmentResponseListener(feedbackListAdepter, j), new MultiCallback(feedbackListAdepter));
        } else {
            Intent intent = new Intent(this.adapter.activity, FeedbackActivity.class);
            // The extra is added only when the list exists and is non-empty; otherwise
            // FeedbackActivity starts without feedbackData.
            if (adapter.notifications != null)
                if ((adapter.notifications).size() != 0)
                    intent.putExtra("feedbackData", (Serializable) adapter.notifications.get(j));
            this.adapter.activity.startActivityForResult(intent, 11);
        }
    }

    public final int action;

    public final FeedbackListAdepter adapter;

    public final int position;
}
