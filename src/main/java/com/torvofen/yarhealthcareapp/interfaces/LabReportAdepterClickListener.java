/*
 * Callbacks for a lab report row: a review toggle with its status, or an item click.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface LabReportAdepterClickListener {
    void onClickReviewUnReview(int position, boolean lab_test_status);
    void onLabReportItemClick(int position);
}
