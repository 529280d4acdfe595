package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.fragments.SelectTimelineFragment;
import com.torvofen.yarhealthcareapp.ui.LabworkMainActivity;

/**
 * Kind 0: the visit row of the medical report card opens the visit picker, which reports back
 * through the adapter's onDialogItemSelect. Kind 1: view all lab work.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final MyCardStackAdapter adapter;
    public final int kind;

    public SectionClickListener(MyCardStackAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            new SelectTimelineFragment(adapter, adapter.selectedTimeline)
                    .show(adapter.activity.getSupportFragmentManager().beginTransaction(), "SelectTimelineFragment");
        } else {
            adapter.activity.startActivityForResult(new Intent(adapter.activity, LabworkMainActivity.class), HomeFragment.REQUEST_CODE_FOR_LAB_WORK);
        }
    }
}
