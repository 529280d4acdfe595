package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.ui.GenerateTokenDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;

/**
 * Home card buttons. Kind 0: generate token (medication card). Kind 1: request a medical report
 * (timeline card). Kind 2: view all radiology, with the radiology request code so the home screen
 * refreshes on return.
 */
public final class ViewAllClickListener implements View.OnClickListener {
    public final MyCardStackAdapter adapter;
    public final int kind;

    public ViewAllClickListener(MyCardStackAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                adapter.activity.startActivity(new Intent(adapter.activity, GenerateTokenDetailsActivity.class));
                return;
            case 1:
                adapter.activity.startActivity(new Intent(adapter.activity, MedicalReportActivity.class));
                return;
            default:
                adapter.activity.startActivityForResult(new Intent(adapter.activity, ViewAllRadiologyActivityNew.class), HomeFragment.REQUEST_CODE_FOR_RADIOLOGY);
        }
    }
}
