/*
 * The top-level response, holding the department, doctor-slot, speciality and provider lists plus
 * a msg string. Its fields lack @Expose, so a Gson instance that skips unexposed fields leaves
 * them all null.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSlotMainModel {


    @SerializedName("departments")
    public List<DepartmentModel> departments;

    @SerializedName("doctorSlots")
    public List<PhysicianModel> doctorSlots;

    @SerializedName("gen_Specialities")
    public List<GenSpecialitiesModel> gen_Specialities;

    @SerializedName("msg")
    public String msg;

    @SerializedName("providers")
    public List<ProvidersModel> providers;

    @SerializedName("specialities")
    public List<SpecialitiesModel> specialities;
}
