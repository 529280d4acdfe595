/*
 * Maps a speciality record from JSON through public fields; none of them has @Expose, so a Gson
 * instance that keeps only @Expose fields leaves them all null.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.SerializedName;

public class SpecialitiesModel {

    @SerializedName("specialitiesId")
    public String specialitiesId;

    @SerializedName("name")
    public String name;


    @SerializedName("arabicname")
    public String arabicname;

    @SerializedName("apptResourceId")
    public String apptResourceId;
}
