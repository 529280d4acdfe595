/*
 * Callback that delivers the PatientTimelineModel chosen in a dialog.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;

public interface TimelineItemListener {

    void onDialogItemSelect(PatientTimelineModel timeLineModel);

}
