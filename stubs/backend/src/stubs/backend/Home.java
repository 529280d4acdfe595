// Part of the backend stand-in (see Backend.java): what the patient's home screen and profile
// read, over the seed data per patient: the hospital locations (Location/Mob_GetAllLocation), the
// per-card calls of the home card stack (active diagnoses; promotions and health education are in
// Promotions.java, timeline and medication in Records.java, lab and radiology in Results.java,
// insurance in Payments.java), the profile
// (Mob_GetUserDetails) and its change (Mob_UpdatePatientProfile: a new mobile number needs the
// OTP that Mob_SendOTP sent to it for that MRNO). The appointment card reads Booking.java's
// Appointment/MOB_GETALLUPCOMINGAPPOINTMENT.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;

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


        b.route("/api/Medication/Mob_GetActiveDiagnosis", true,
                call -> listAnswer("activeDiagnosisList", array(of(b, "diagnoses", mrno(call)))));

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
}
