/*
 * Maps one month entry under a LabYear: its name string and its number, both kept as received.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabMonth implements Serializable {

@SerializedName("monthName")
@Expose
private String monthName;
/**
 * Boxed Integer, so a missing monthNumber is null rather than 0; unbox it only after a null check.
 */
@SerializedName("monthNumber")
@Expose
private Integer monthNumber;

public String getMonthName() {
return monthName;
}

public Integer getMonthNumber() {
return monthNumber;
}

public void setMonthName(String monthName) {
this.monthName = monthName;
}

public void setMonthNumber(Integer monthNumber) {
this.monthNumber = monthNumber;
}



}
