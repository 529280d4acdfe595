// Part of the backend stand-in (see Backend.java): what the patient's home screen and profile
// read, over the seed data per patient: the hospital locations (Location/Mob_GetAllLocation), the
// upcoming appointments (Appointment/MOB_GETALLUPCOMINGAPPOINTMENT and the guest form), the
// per-card calls of the home card stack (timeline, medication, lab, radiology, promotions and
// health education, active diagnoses, insurance and its approvals), the profile
// (Mob_GetUserDetails) and its change (Mob_UpdatePatientProfile: a new mobile number needs the
// OTP that Mob_SendOTP sent to it for that MRNO).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.function.Predicate;

final class Home {
    private Home() {}

    static void register(Backend b) {
        b.route("/api/Location/Mob_GetAllLocation", false, call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("locations")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject d = b.data.getAsJsonObject("locationDetails").getAsJsonObject(l.get("locationId").getAsString());
                JsonObject m = new JsonObject();
                m.addProperty("locationId", l.get("locationId").getAsInt());
                m.addProperty("locationName", l.get("name").getAsString());
                m.addProperty("locationCode", d.get("code").getAsString());
                m.addProperty("locationAddress", d.get("address").getAsString());
                m.addProperty("hospitalId", d.get("hospitalId").getAsString());
                m.addProperty("color", d.get("color").getAsString());
                out.add(m);
            }
            return Backend.envelope(out);
        });

        b.route("/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT", true,
                call -> Backend.envelope(upcoming(b, a -> a.has("mrno") && a.get("mrno").getAsString().equals(mrno(call)))));
        // A guest's bookings are kept under the phone number the guest signed in with.
        b.route("/api/GuestUser/MOB_GETALLUPCOMINGAPPOINTMENTGuest", true, call -> {
            String phone = call.param("MobileNumber").isEmpty() ? call.session.user.get("phone").getAsString() : call.param("MobileNumber");
            return Backend.envelope(upcoming(b, a -> a.has("guestPhone") && a.get("guestPhone").getAsString().equals(phone)));
        });

        b.route("/api/Timeline/Mob_GetPatientTimelineOverview", true, call -> {
            JsonArray visits = new JsonArray();
            for (JsonObject v : of(b, "visits", mrno(call))) {
                JsonObject doctor = b.find("physicians", "physicianId", v.get("physicianId").getAsString());
                JsonObject m = new JsonObject();
                m.addProperty("mrno", v.get("mrno").getAsString());
                m.addProperty("visitNo", v.get("visitNo").getAsString());
                m.addProperty("providerID", doctor.get("physicianId").getAsString());
                m.addProperty("doctorName", doctor.get("name").getAsString());
                m.addProperty("speciality", b.find("specialities", "specialityId", doctor.get("specialityId").getAsString()).get("name").getAsString());
                m.addProperty("locationCode", locationCode(b, v.get("locationId").getAsString()));
                m.addProperty("hospitalId", v.get("locationId").getAsString());
                m.addProperty("fromDate", v.get("from").getAsString());
                m.addProperty("toDate", v.get("to").getAsString());
                m.addProperty("detailType", v.get("type").getAsString());
                m.addProperty("isDischarged", v.get("discharged").getAsBoolean());
                visits.add(m);
            }
            JsonObject overview = new JsonObject();
            overview.addProperty("year", visits.isEmpty() ? "" : visits.get(0).getAsJsonObject().get("fromDate").getAsString().substring(0, 4));
            overview.add("patientTimeline", visits);
            return listAnswer("timelineOverView", overview);
        });

        b.route("/api/Medication/Mob_GetMedication", true, call -> {
            boolean ongoing = call.param("IsOngoing").equals("1");
            JsonArray list = new JsonArray();
            for (JsonObject m : of(b, "medications", mrno(call))) {
                if (m.get("isOngoingMedicine").getAsBoolean() == ongoing) list.add(m);
            }
            JsonObject answer = listAnswer("medicationList", list);
            JsonObject data = answer.getAsJsonObject("data");
            JsonObject profile = b.data.getAsJsonObject("profiles").getAsJsonObject(mrno(call));
            data.addProperty("isEnableRefillRequest", ongoing && !list.isEmpty());
            data.addProperty("isShowRefillRequest", ongoing && !list.isEmpty());
            data.addProperty("homeAddress", profile == null ? "" : profile.get("address").getAsString());
            data.addProperty("phoneNumber", patient(b, call).get("phone").getAsString());
            return answer;
        });

        b.route("/api/Laboratory/Mob_GetLaboratoryDetails_V2", true,
                call -> listAnswer("laboratoryList", array(of(b, "labResults", mrno(call)))));
        b.route("/api/Radiology/Mob_GetRadiologyDetail_V2", true,
                call -> listAnswer("radiologyList", array(of(b, "radiologyResults", mrno(call)))));
        b.route("/api/Insurance/Mob_GetPatientInsuranceApprovals", true,
                call -> listAnswer("insuranceApprovalList", array(of(b, "insuranceApprovals", mrno(call)))));

        // PromotionTypeCode 1 is promotions, 2 general health education.
        b.route("/api/Promotion/Mob_GetAllPromotion", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("promotions")) {
                if (e.getAsJsonObject().get("typeCode").getAsString().equals(call.param("PromotionTypeCode"))) list.add(e);
            }
            return listAnswer("promotionDetails", list);
        });

        b.route("/api/Medication/Mob_GetActiveDiagnosis", true,
                call -> listAnswer("activeDiagnosisList", array(of(b, "diagnoses", mrno(call)))));

        b.route("/api/Insurance/Mob_GetAllInsurance", true, call -> {
            JsonObject answer = listAnswer("mobInsuranceDetail", array(of(b, "insurances", mrno(call))));
            JsonArray images = new JsonArray();
            for (JsonObject card : of(b, "insurances", mrno(call))) {
                JsonArray cardImages = new JsonArray();
                for (JsonObject image : of(b, "insuranceImages", mrno(call))) {
                    if (image.get("insuranceId").getAsString().equals(card.get("insuranceId").getAsString())) cardImages.add(image);
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("insuranceId", card.get("insuranceId").getAsString());
                entry.add("insuranceImageList", cardImages);
                images.add(entry);
            }
            answer.getAsJsonObject("data").add("insuranceImageDetails", images);
            return answer;
        });

        b.route("/api/Mob_GetUserDetails", true, call -> {
            JsonObject p = patient(b, call);
            JsonObject extra = b.data.getAsJsonObject("profiles").getAsJsonObject(p.get("mrno").getAsString());
            JsonObject d = extra.deepCopy();
            d.addProperty("fullName", p.get("firstName").getAsString() + " " + p.get("lastName").getAsString());
            d.addProperty("gender", p.get("gender").getAsString());
            d.addProperty("mrno", p.get("mrno").getAsString());
            d.addProperty("age", Period.between(LocalDate.parse(p.get("dateOfBirth").getAsString()), LocalDate.now()).getYears());
            d.addProperty("mobileNumber", p.get("phone").getAsString());
            d.addProperty("idNumber", p.get("nationalId").getAsString());
            return Backend.envelope(d);
        });

        b.route("/api/Mob_UpdatePatientProfile", true, call -> {
            JsonObject p = patient(b, call);
            String mobile = call.param("MobileNumber");
            String address = call.param("Address");
            JsonObject d = new JsonObject();
            if (mobile.isEmpty() || address.isEmpty()) {
                d.addProperty("status", false);
                d.addProperty("statusMessage", "Mobile number and address are required.");
            } else if (!mobile.equals(p.get("phone").getAsString()) && !b.useVerified(p.get("mrno").getAsString())) {
                d.addProperty("status", false);
                d.addProperty("statusMessage", "The new mobile number is not verified.");
            } else {
                p.addProperty("phone", mobile);
                b.data.getAsJsonObject("profiles").getAsJsonObject(p.get("mrno").getAsString()).addProperty("address", address);
                d.addProperty("status", true);
                d.addProperty("statusMessage", "Profile updated successfully.");
            }
            return Backend.envelope(d);
        });
    }

    // The patient the call is about: its MRNO, else the signed-in patient's.
    private static String mrno(Backend.Call call) {
        return call.param("MRNO").isEmpty() ? call.session.user.get("mrno").getAsString() : call.param("MRNO");
    }

    private static JsonObject patient(Backend b, Backend.Call call) throws Backend.Failure {
        JsonObject p = b.find("patients", "mrno", mrno(call));
        if (p == null) throw Backend.failure(400, "message", "No such patient.");
        return p;
    }

    private static java.util.List<JsonObject> of(Backend b, String collection, String mrno) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray(collection)) {
            if (e.getAsJsonObject().get("mrno").getAsString().equals(mrno)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray array(java.util.List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    // {"data": {"status": "true"|"false", <key>: list}}: status is false when there is nothing.
    private static JsonObject listAnswer(String key, JsonElement list) {
        JsonObject d = new JsonObject();
        boolean some = list.isJsonArray() ? !list.getAsJsonArray().isEmpty() : !list.getAsJsonObject().getAsJsonArray("patientTimeline").isEmpty();
        d.addProperty("status", String.valueOf(some));
        d.add(key, list);
        return Backend.envelope(d);
    }

    private static String locationCode(Backend b, String locationId) {
        return b.data.getAsJsonObject("locationDetails").getAsJsonObject(locationId).get("code").getAsString();
    }

    // Booked appointments from now on, soonest first, in the fields ViewAllAppointmentModel reads.
    private static JsonArray upcoming(Backend b, Predicate<JsonObject> whose) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (whose.test(a) && a.get("status").getAsString().equals("Booked")
                    && LocalDateTime.parse(a.get("start").getAsString()).isAfter(LocalDateTime.now())) list.add(a);
        }
        list.sort((x, y) -> x.get("start").getAsString().compareTo(y.get("start").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            JsonObject doctor = b.find("physicians", "physicianId", a.get("physicianId").getAsString());
            JsonObject location = b.find("locations", "locationId", doctor.get("locationId").getAsString());
            JsonObject m = new JsonObject();
            m.addProperty("apptAllocationId", a.get("appointmentId").getAsInt());
            m.addProperty("mrno", a.has("mrno") ? a.get("mrno").getAsString() : "");
            m.addProperty("doctorId", doctor.get("physicianId").getAsInt());
            m.addProperty("doctorName", doctor.get("name").getAsString());
            m.addProperty("specialityId", doctor.get("specialityId").getAsInt());
            m.addProperty("specialityName", b.find("specialities", "specialityId", doctor.get("specialityId").getAsString()).get("name").getAsString());
            m.addProperty("locationName", location.get("name").getAsString());
            m.addProperty("locationCode", locationCode(b, location.get("locationId").getAsString()));
            m.addProperty("locationCodeId", location.get("locationId").getAsString());
            m.addProperty("regionId", location.get("regionId").getAsInt());
            m.addProperty("locationLatitude", location.get("latitude").getAsString());
            m.addProperty("locationLongitude", location.get("longitude").getAsString());
            m.addProperty("contactInfo", location.get("phone").getAsString());
            m.addProperty("allocationDate", a.get("start").getAsString());
            m.addProperty("duration", doctor.get("slotMinutes").getAsInt());
            m.addProperty("appointmentStatus", a.get("status").getAsString());
            m.addProperty("appointmentStatusId", 1);
            m.addProperty("paymentStatus", a.get("paymentStatus").getAsString());
            m.addProperty("isShowPayment", !a.get("paymentStatus").getAsString().equals("Paid"));
            m.addProperty("isVc", a.get("vc").getAsBoolean() ? 1 : 0);
            out.add(m);
        }
        return out;
    }
}
