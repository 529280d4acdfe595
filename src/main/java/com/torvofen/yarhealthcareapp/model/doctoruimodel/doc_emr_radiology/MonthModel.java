package com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One month entry pairing the month number with its display name from the response.
 */
public class MonthModel {

/**
 * This is a boxed Integer, so a missing key leaves it null, and unboxing it to int then throws
 * NullPointerException.
 */
@SerializedName("monthNumber")
@Expose
public Integer monthNumber;
@SerializedName("monthName")
@Expose
public String monthName;

/**
*
* @return
* The monthName
*/
public String getMonthName() {
return monthName;
}

/**
*
* @return
* The monthNumber
*/
public Integer getMonthNumber() {
return monthNumber;
}

/**
*
* @param monthName
* The monthName
*/
public void setMonthName(String monthName) {
this.monthName = monthName;
}

/**
*
* @param monthNumber
* The monthNumber
*/
public void setMonthNumber(Integer monthNumber) {
this.monthNumber = monthNumber;
}

}
