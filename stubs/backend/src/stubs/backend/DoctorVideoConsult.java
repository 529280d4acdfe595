// Part of the backend stand-in (see Backend.java): the doctor's side of video consultations, over
// the booking rows that Booking.java stores in "appointments". A video row (isVc 1) carries its
// consultation state in "vcStatus": Pending once booked, Confirmed when the patient confirms,
// InProgress once the doctor starts the call, OnHold when the call breaks off (the doctor may call
// again), Completed once the doctor completes it. The doctor may first start a confirmed
// consultation from ten minutes before its slot until the slot's end. Endpoints:
// DoctorAppointment/Mob_GetDoctorUpcomingAppointment (one day's appointments of the signed-in
// doctor, video or the others; or with ApptAllocationId that one video appointment while it is
// still open), MOB_StartVcAppointment (the doctor starts or calls again, the patient joins a call
// the doctor has started; it answers the room and chat channel, named after the appointment, with
// Twilio-style access tokens: JWTs whose payload holds grants.identity, "DR" and the physician id
// or the patient's MRNO), Appointment/MOB_SaveVCAppointmentDetail (the doctor's call ended: the
// consultation is held, with the call's times and chat messages kept on the row as "vcCalls" and
// "vcChat"), MOB_CompleteVCAppointmentByDoctor (a started consultation, once paid) and
// Appointment/MOB_CancelAppointmentByDoctor (one not yet started). The doctor's start, call end and
// cancel each tell the patient by a push (Notifications.send) whose title the app's messaging
// service handles: CALLINITIATE (it rings), DOCTORREJECTEDCALL and CANCELVCBYDOCTOR.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class DoctorVideoConsult {
    private DoctorVideoConsult() {}

    static final int EARLY_START_MINUTES = 10;

    static void register(Backend b) {
        b.route("/api/DoctorAppointment/Mob_GetDoctorUpcomingAppointment", true, call -> list(b, call));
        b.route("/api/DoctorAppointment/MOB_StartVcAppointment", true, call -> start(b, call));
        b.route("/api/Appointment/MOB_SaveVCAppointmentDetail", true, call -> callEnded(b, call));
        b.route("/api/DoctorAppointment/MOB_CompleteVCAppointmentByDoctor", true, call -> complete(b, call));
        b.route("/api/Appointment/MOB_CancelAppointmentByDoctor", true, call -> cancel(b, call));
    }

    /** The consultation state of a video row: Pending until the patient confirms. */
    static String vcStatus(JsonObject a) {
        return VideoConsult.status(a);
    }

    static boolean paid(JsonObject a) {
        return a.has("paymentStatus") && a.get("paymentStatus").getAsString().equals("Paid");
    }

    /** The video fields of a doctor's appointment row (UpcomingAppointmentList). */
    static void addVcFields(Backend b, JsonObject a, JsonObject m) {
        boolean vc = a.get("isVc").getAsInt() == 1;
        String location = b.find("physicians", "physicianId", a.get("physicianId").getAsString()).get("locationId").getAsString();
        m.addProperty("hospitalId", location);
        m.addProperty("locationCode", location);
        m.addProperty("empId", a.get("physicianId").getAsString());
        m.addProperty("appointmentStatusId", a.get("status").getAsString().equals("Cancelled") ? 2 : 1);
        m.addProperty("vcInfoId", vc ? a.get("apptAllocationId").getAsInt() : 0);
        m.addProperty("vcApptStatus", vc ? vcStatus(a) : "");
        m.addProperty("isVCApptStart", vc && vcStatus(a).equals("Confirmed") && startable(a) ? 1 : 0);
        m.addProperty("dueAmount", Payments.due(b, a));
    }

    private static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC);
    }

    private static boolean startable(JsonObject a) {
        LocalDateTime start = LocalDateTime.parse(a.get("start").getAsString());
        return !now().isBefore(start.minusMinutes(EARLY_START_MINUTES)) && now().isBefore(start.plusMinutes(a.get("minutes").getAsInt()));
    }

    private static boolean open(JsonObject a) {
        return !a.get("status").getAsString().equals("Cancelled") && !vcStatus(a).equals("Completed");
    }

    /** The signed-in doctor's video appointment with the id, or null. */
    private static JsonObject own(Backend b, JsonObject doctor, String id) {
        for (JsonElement e : b.data.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("apptAllocationId") && a.get("apptAllocationId").getAsString().equals(id) && a.get("isVc").getAsInt() == 1
                    && a.get("physicianId").getAsString().equals(doctor.get("physicianId").getAsString())) return a;
        }
        return null;
    }

    private static synchronized JsonElement list(Backend b, Backend.Call call) throws Backend.Failure {
        JsonObject doctor = Doctor.doctor(b, call);
        String id = call.param("ApptAllocationId");
        List<JsonObject> rows = new ArrayList<>();
        if (!id.isEmpty()) {
            JsonObject a = own(b, doctor, id);
            if (a != null && open(a)) rows.add(a);
        } else {
            boolean vc = Boolean.parseBoolean(call.param("IsVc"));
            LocalDate day = LocalDate.parse(call.param("ApptAllocationDate"));
            for (JsonElement e : b.data.getAsJsonArray("appointments")) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("start") && a.get("physicianId").getAsString().equals(doctor.get("physicianId").getAsString())
                        && (a.get("isVc").getAsInt() == 1) == vc && open(a)
                        && LocalDateTime.parse(a.get("start").getAsString()).toLocalDate().equals(day)) rows.add(a);
            }
            rows.sort(Comparator.comparing(a -> a.get("start").getAsString()));
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : rows) out.add(Doctor.appointment(b, a));
        JsonObject d = new JsonObject();
        d.addProperty("status", "true");
        d.add("doctorUpcomingAppointmentDetail", out);
        return Backend.envelope(d);
    }

    private static JsonElement answer(boolean ok, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("status", ok);
        d.addProperty("statusMsg", message);
        return Backend.envelope(d);
    }

    /** The doctor starts (or rejoins) the consultation; the patient joins one the doctor started. */
    private static synchronized JsonElement start(Backend b, Backend.Call call) throws Exception {
        JsonObject a = null;
        String identity;
        if (call.session.doctor) {
            a = own(b, call.session.user, call.param("ApptAllocationId"));
            identity = "DR" + call.session.user.get("physicianId").getAsString();
        } else {
            identity = call.session.user.get("mrno").getAsString();
            for (JsonElement e : b.data.getAsJsonArray("appointments")) {
                JsonObject x = e.getAsJsonObject();
                if (x.has("apptAllocationId") && x.get("apptAllocationId").getAsString().equals(call.param("ApptAllocationId"))
                        && x.get("mrno").getAsString().equals(identity) && x.get("isVc").getAsInt() == 1) a = x;
            }
        }
        if (a == null || !open(a)) return answer(false, "This appointment has passed or been cancelled.");
        if (call.session.doctor) {
            if (vcStatus(a).equals("Pending")) return answer(false, "The patient has not confirmed this appointment.");
            a.addProperty("vcStatus", "InProgress");
            tell(b, a, "CALLINITIATE", " is calling you for your video consultation.");
        } else if (!vcStatus(a).equals("InProgress")) {
            return answer(false, "The doctor has not started the consultation yet.");
        }
        String room = a.get("apptAllocationId").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("status", true);
        d.addProperty("statusMsg", "");
        JsonObject video = new JsonObject();
        video.addProperty("videoToken", token(b, identity, "video", room));
        video.addProperty("roomSid", "RM" + room);
        d.add("videoDetail", video);
        JsonObject chat = new JsonObject();
        chat.addProperty("chatToken", token(b, identity, "chat", room));
        chat.addProperty("channelSid", "CH" + room);
        d.add("chatDetail", chat);
        return Backend.envelope(d);
    }

    /** The doctor's end of a call (VCInfoId names the appointment): held for the next call, its times and chat kept. */
    private static synchronized JsonElement callEnded(Backend b, Backend.Call call) throws Backend.Failure {
        JsonObject a = own(b, Doctor.doctor(b, call), call.param("VCInfoId"));
        if (a == null || !vcStatus(a).equals("InProgress")) return answer(false, "There is no call in progress.");
        a.addProperty("vcStatus", "OnHold");
        tell(b, a, "DOCTORREJECTEDCALL", " ended the call.");
        if (!call.param("StartDate").isEmpty()) {
            JsonObject times = new JsonObject();
            times.addProperty("start", call.param("StartDate"));
            times.addProperty("end", call.param("EndDate"));
            if (!a.has("vcCalls")) a.add("vcCalls", new JsonArray());
            a.getAsJsonArray("vcCalls").add(times);
        }
        if (!call.param("MobVCChatDetails").isEmpty()) {
            if (!a.has("vcChat")) a.add("vcChat", new JsonArray());
            a.getAsJsonArray("vcChat").addAll(JsonParser.parseString(call.param("MobVCChatDetails")).getAsJsonArray());
        }
        return answer(true, "");
    }

    private static synchronized JsonElement complete(Backend b, Backend.Call call) throws Backend.Failure {
        JsonObject a = own(b, Doctor.doctor(b, call), call.param("ApptAllocationId"));
        if (a == null || !open(a)) return answer(false, "This appointment has passed or been cancelled.");
        if (vcStatus(a).equals("Pending") || vcStatus(a).equals("Confirmed")) return answer(false, "The consultation has not started yet.");
        if (!paid(a)) return answer(false, "Payment is not done for this appointment");
        a.addProperty("vcStatus", "Completed");
        return answer(true, "The consultation is complete.");
    }

    private static synchronized JsonElement cancel(Backend b, Backend.Call call) throws Backend.Failure {
        JsonObject a = own(b, Doctor.doctor(b, call), call.param("ApptAllocationId"));
        if (a == null || !open(a)) return answer(false, "This appointment has passed or been cancelled.");
        if (!vcStatus(a).equals("Pending") && !vcStatus(a).equals("Confirmed")) return answer(false, "A consultation that has started cannot be cancelled.");
        a.addProperty("status", "Cancelled");
        tell(b, a, "CANCELVCBYDOCTOR", " cancelled your video consultation.");
        return answer(true, "The appointment has been cancelled.");
    }

    /**
     * Tells the patient of the doctor's action on the consultation: a notification pushed with the
     * title the app handles, the appointment as commonid and the doctor's name (doctor_name).
     */
    private static void tell(Backend b, JsonObject a, String title, String message) {
        String doctor = b.find("physicians", "physicianId", a.get("physicianId").getAsString()).get("name").getAsString();
        JsonObject n = new JsonObject();
        n.addProperty("mrno", a.get("mrno").getAsString());
        n.addProperty("type", 0);
        n.addProperty("title", title);
        n.addProperty("message", doctor + message);
        n.addProperty("commonId", a.get("apptAllocationId").getAsInt());
        n.addProperty("doctorName", doctor);
        Notifications.send(b, n);
    }

    /** A Twilio-style access token: a JWT (HS256 over the stand-in's key) whose grants name the identity and the room. */
    private static String token(Backend b, String identity, String kind, String room) throws Exception {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        JsonObject grants = new JsonObject();
        grants.addProperty("identity", identity);
        JsonObject grant = new JsonObject();
        grant.addProperty(kind.equals("video") ? "room" : "channel", room);
        grants.add(kind, grant);
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", identity);
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + 3600);
        payload.add("grants", grants);
        String unsigned = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\",\"cty\":\"twilio-fpa;v=1\"}".getBytes(StandardCharsets.UTF_8))
                + "." + enc.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(b.configPassword().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return unsigned + "." + enc.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
    }
}
