// Part of the backend stand-in (see Backend.java): the state of a video consultation, kept on the
// booking row that Booking.java stores ("isVc" 1) as "vcStatus": Pending once booked, Confirmed
// when the patient confirms, InProgress once the doctor starts the call, OnHold when the patient
// leaves, rejects or misses the call (the doctor may call again). Starting hands out the room and
// chat tokens (JWTs whose payload holds grants.identity: the patient's MRNO, or "DR" and the
// physician id), for the room named after the appointment id.
// Endpoints: Appointment/MOB_UpdateVCAppointmentStatus, Mob_PatientRejectedCall;
// DoctorAppointment/MOB_StartVcAppointment.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class VideoConsult {
    private final Backend b;
    private final byte[] signingKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private VideoConsult(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        VideoConsult v = new VideoConsult(b);
        b.route("/api/Appointment/MOB_UpdateVCAppointmentStatus", true, v::updateStatus);
        b.route("/api/Appointment/Mob_PatientRejectedCall", true, call -> v.patientLeft(call, "InProgress"));
        b.route("/api/DoctorAppointment/MOB_StartVcAppointment", true, v::start);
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

    /** The doctor starts (or calls again); the patient may join only a call the doctor has started. */
    private synchronized JsonElement start(Backend.Call call) throws Exception {
        JsonObject a = consultation(call);
        String s = a == null ? "" : status(a);
        if (call.session.doctor && (s.equals("Confirmed") || s.equals("OnHold") || s.equals("InProgress"))) {
            a.addProperty("vcStatus", "InProgress");
        } else if (!s.equals("InProgress")) {
            return Backend.envelope(answer(false, call.session.doctor ? "The patient has not confirmed this appointment." : "The doctor has not started the consultation yet."));
        }
        String room = a.get("apptAllocationId").getAsString();
        String identity = call.session.doctor ? "DR" + a.get("physicianId").getAsString() : a.get("mrno").getAsString();
        JsonObject d = answer(true, "");
        JsonObject video = new JsonObject(), chat = new JsonObject();
        video.addProperty("roomSid", room);
        video.addProperty("videoToken", token(identity, room));
        chat.addProperty("channelSid", room);
        chat.addProperty("chatToken", token(identity, room));
        d.add("videoDetail", video);
        d.add("chatDetail", chat);
        return Backend.envelope(d);
    }

    /** An access token as Twilio issues them: a signed JWT whose payload holds grants.identity. */
    private String token(String identity, String room) throws Exception {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        JsonObject header = new JsonObject(), payload = new JsonObject(), grants = new JsonObject(), video = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        video.addProperty("room", room);
        grants.addProperty("identity", identity);
        grants.add("video", video);
        payload.addProperty("jti", UUID.randomUUID().toString());
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + 4 * 3600);
        payload.add("grants", grants);
        String body = enc.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "." + enc.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
        return body + "." + enc.encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
    }
}
