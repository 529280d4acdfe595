// Part of the backend stand-in (see Backend.java): the state of a video consultation, kept on the
// booking row that Booking.java stores ("isVc" 1) as "vcStatus": Pending once booked, Confirmed
// when the patient confirms, InProgress once the doctor starts the call, OnHold when the patient
// leaves, rejects or misses the call (the doctor may call again). Starting the call, and the room and
// chat tokens it hands out, are DoctorVideoConsult.java's.
// Endpoints: Appointment/MOB_UpdateVCAppointmentStatus, Mob_PatientRejectedCall.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class VideoConsult {
    private final Backend b;

    private VideoConsult(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        VideoConsult v = new VideoConsult(b);
        b.route("/api/Appointment/MOB_UpdateVCAppointmentStatus", true, v::updateStatus);
        b.route("/api/Appointment/Mob_PatientRejectedCall", true, call -> v.patientLeft(call, "InProgress"));
    }

    static String status(JsonObject row) {
        return row.has("vcStatus") ? row.get("vcStatus").getAsString() : "Pending";
    }

    /** The booked video consultation with this id: the signed-in patient's, or the signed-in doctor's. */
    private JsonObject consultation(Backend.Call call) {
        for (JsonElement e : b.data.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("apptAllocationId") || !a.get("apptAllocationId").getAsString().equals(call.param("ApptAllocationId"))) continue;
            boolean mine = call.session.doctor ? a.get("physicianId").getAsString().equals(call.session.user.get("physicianId").getAsString())
                    : a.get("mrno").getAsString().equals(call.session.user.get("mrno").getAsString());
            return mine && a.get("isVc").getAsInt() == 1 && a.get("status").getAsString().equals("Booked") ? a : null;
        }
        return null;
    }

    private static JsonObject answer(boolean ok, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("status", ok);
        d.addProperty("statusMsg", message);
        return d;
    }

    /** The patient confirms a pending consultation, or leaves the call (OnHold). */
    private synchronized JsonElement updateStatus(Backend.Call call) {
        String to = call.param("ApptStatus");
        if (to.equals("Confirmed")) {
            JsonObject a = consultation(call);
            if (a == null || !status(a).equals("Pending")) return Backend.envelope(answer(false, "This appointment cannot be confirmed."));
            a.addProperty("vcStatus", "Confirmed");
            return Backend.envelope(answer(true, "Your video consultation is confirmed."));
        }
        if (to.equals("OnHold")) return patientLeft(call, "InProgress");
        return Backend.envelope(answer(false, "Unknown appointment status."));
    }

    /** The patient leaves, rejects or does not pick up a call in progress: it waits for the doctor's next call. */
    private synchronized JsonElement patientLeft(Backend.Call call, String from) {
        JsonObject a = consultation(call);
        if (a == null || !status(a).equals(from)) return Backend.envelope(answer(false, "There is no call in progress."));
        a.addProperty("vcStatus", "OnHold");
        return Backend.envelope(answer(true, ""));
    }
}
