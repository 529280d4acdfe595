/*
 * Click handler for one row of the doctor lab report list. Depending on mode, it either reports
 * the row position to the adapter's click listener or opens the row's test in PdfViewerActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorLabReportAdapter;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;

import java.io.Serializable;

public final class LabReportClickListener implements View.OnClickListener {
  public final DoctorLabReportAdapter adapter;
  /**
   * Fixed at construction, so the listener must be rebuilt if the row's adapter position changes.
   * Otherwise it acts on the wrong test.
   */
  public final int position;

  public final int mode;

  public LabReportClickListener(DoctorLabReportAdapter adapter, int position, int mode) {
    this.mode = mode;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    switch (this.mode) {
      // Mode 0 hands only the position to the adapter's own listener and starts nothing itself.
      case 0:
        DoctorLabReportAdapter adapter = this.adapter;
        int position = this.position;
        adapter.mClickListener.onLabReportItemClick(position);
        return;
      // Mode 1 and every other mode run identical code.
      case 1:
        DoctorLabReportAdapter doctorLabReportAdapter = this.adapter;
        int position2 = this.position;
        Intent intent = new Intent(doctorLabReportAdapter.mActivity, PdfViewerActivity.class);
        // The test item must be Serializable, or the cast throws ClassCastException. A stale
        // position past the end of tests throws IndexOutOfBoundsException.
        intent.putExtra(
                "DoctorSideLaboratoryTests",
                (Serializable) doctorLabReportAdapter.tests.get(position2));
        // The "MRNNO" extra carries testCategory and the "HospitalId" extra carries reviewStatus,
        // so PdfViewerActivity must read them under those keys.
        intent.putExtra("MRNNO", doctorLabReportAdapter.testCategory);
        intent.putExtra("HospitalId", doctorLabReportAdapter.reviewStatus);
        doctorLabReportAdapter.mActivity.startActivity(intent);
        return;
      default:
        DoctorLabReportAdapter doctorLabReportAdapter2 = this.adapter;
        int position3 = this.position;
        Intent intent2 = new Intent(doctorLabReportAdapter2.mActivity, PdfViewerActivity.class);
        intent2.putExtra(
                "DoctorSideLaboratoryTests",
                (Serializable) doctorLabReportAdapter2.tests.get(position3));
        intent2.putExtra("MRNNO", doctorLabReportAdapter2.testCategory);
        intent2.putExtra("HospitalId", doctorLabReportAdapter2.reviewStatus);
        doctorLabReportAdapter2.mActivity.startActivity(intent2);
        return;
    }
  }
}
