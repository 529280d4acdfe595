package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.ui.ViewAllApprovalsActivity;

/**
 * View all of the insurance card: opens the approvals list with the approvals request code, so
 * the home screen refreshes on return.
 */
public final class InsuranceViewAllClickListener implements View.OnClickListener {
    public final MyCardStackAdapter adapter;

    public InsuranceViewAllClickListener(MyCardStackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.startActivityForResult(new Intent(adapter.activity, ViewAllApprovalsActivity.class), HomeFragment.REQUEST_CODE_FOR_APPROVALS_INSURANCE);
    }
}
