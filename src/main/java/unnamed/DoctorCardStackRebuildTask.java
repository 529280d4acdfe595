package unnamed;

import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCardStackAdapter;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Posted by DoctorDashBoardActivity.requestRestart after the old adapter is removed: builds the
 * doctor card stack again from the dashboard's card list, whose cards read the freshly stored
 * home screen data.
 */
public final class DoctorCardStackRebuildTask implements Runnable {
    public final DoctorDashBoardActivity activity;

    public DoctorCardStackRebuildTask(DoctorDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StaticData.isProgressCancel();
        activity.cardStack.setAdapter(new DoctorCardStackAdapter(activity, DoctorDashBoardActivity.doctorCardList));
    }
}
