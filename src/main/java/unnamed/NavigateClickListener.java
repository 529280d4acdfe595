/*
 * Click handler for cards in the card stack adapter. Type 0 opens the timeline list, and any other
 * type opens the appointment list with IS_FOR_CONFIRMATION false. Both start the activity for a
 * result from the adapter's activity, with request codes 6 and 5 telling the replies apart.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.ui.ViewAllAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllTimeLineActivity;

public final class NavigateClickListener implements View.OnClickListener {
    public final int type;
    public final MyCardStackAdapter adapter;

    public NavigateClickListener(MyCardStackAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MyCardStackAdapter adapter = this.adapter;
                Intent intent = new Intent(adapter.activity, ViewAllTimeLineActivity.class);
                adapter.activity.startActivityForResult(intent, 6);
                break;
            }
            default: {
                MyCardStackAdapter adapter = this.adapter;
                Intent intent = new Intent(adapter.activity, ViewAllAppointmentActivity.class);
                intent.putExtra("IS_FOR_CONFIRMATION", false);
                adapter.activity.startActivityForResult(intent, 5);
            }
        }
    }
}
