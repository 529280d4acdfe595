package com.torvofen.yarhealthcareapp.model;

/**
 * One medical report of a timeline visit, built by MedicalReportResponseListener from
 * "reportAvailabilityList": its name and whether it can be downloaded yet.
 */
public class MedicalReportModel {

    public String reportName;
    public boolean reportAvailable;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public boolean isReportAvailable() {
        return reportAvailable;
    }

    public void setReportAvailable(boolean reportAvailable) {
        this.reportAvailable = reportAvailable;
    }
}
