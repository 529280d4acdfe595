/*
 * Holds one in-progress lab work entry: an int id plus its name, date and time as separate
 * strings.
 */
package com.torvofen.yarhealthcareapp.model;

public class LabworkInprogressModel {

    /**
     * Defaults to 0 until setLab_work_id is called, so a real id of 0 cannot be told apart from an
     * unset id.
     */
    public int labWorkId;
    public String inProgressLabworkName;
    public String inProgressLabworkDate;
    public String inProgressLabworkTime;

    public LabworkInprogressModel() {
    }

    /**
     * Accessor names use underscores while the fields use camel case. For example,
     * getIn_progress_labwork_date reads inProgressLabworkDate.
     */
    public String getIn_progress_labwork_date() {
        return inProgressLabworkDate;
    }

    public String getIn_progress_labwork_name() {
        return inProgressLabworkName;
    }

    public String getIn_progress_labwork_time() {
        return inProgressLabworkTime;
    }

    public int getLab_work_id() {
        return labWorkId;
    }

    public void setIn_progress_labwork_date(String inProgressLabworkDate) {
        this.inProgressLabworkDate = inProgressLabworkDate;
    }

    public void setIn_progress_labwork_name(String inProgressLabworkName) {
        this.inProgressLabworkName = inProgressLabworkName;
    }

    public void setIn_progress_labwork_time(String inProgressLabworkTime) {
        this.inProgressLabworkTime = inProgressLabworkTime;
    }

    public void setLab_work_id(int labWorkId) {
        this.labWorkId = labWorkId;
    }
}
