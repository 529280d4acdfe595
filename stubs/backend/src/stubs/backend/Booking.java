// Part of the backend stand-in (see Backend.java): finding a doctor, booking and the patient's
// appointments, over the seeded regions, locations, specialities and physicians' weekly schedules.
// Slots are cut from each physician's weekly sessions (slotMinutes long) on the hospital clock
// (UTC); the sessions named in "videoSessions" are video consultations. A booked slot stays taken
// until its appointment is cancelled or moved. Appointments live in "appointments"; a seed entry
// with firstFreeSlotAfterDays is booked into the physician's first free slot from that day on.
// Endpoints: Location/Mob_GetRegion, Mob_GetLocationByRegion; Slot/Mob_GetAllSpecialists,
// Mob_GetAllDoctors, Mob_GetSlotDetails, Mob_WalkInScheduleDetails; eAppointment/Mob_SaveAppointment,
// Mob_CheckPreviousAppointment, Mob_Reschedule_Appointment, Mob_GetEncounterForCheckin,
// Mob_CheckinAppointment; Appointment/MOB_GETALLUPCOMINGAPPOINTMENT, MOB_CancelAppointment; and
// the GuestUser/* forms of these, which name the patient by the MRNO they send. It serves, made
// here, each physician's profile page and photo (the seed's "profilePage", "photo":
// /DoctorProfiles/*.html, /DoctorPhotos/*.png) and a paid appointment's invoice
// (/Reports/Invoice/<apptAllocationId>.pdf), whose amounts are Payments.amounts'.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Booking {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    private final Backend b;
    private final JsonArray appointments;
    private int lastId = 7000;

    /** One slot of a physician's session: its start, end and whether it is a video consultation. */
    private record Slot(JsonObject physician, LocalDateTime start, LocalDateTime end, boolean video, String session) {
        String id() {
            return physician.get("physicianId").getAsString() + "-" + start.format(SLOT);
        }
    }

    private Booking(Backend b) {
        this.b = b;
        if (!b.data.has("appointments")) b.data.add("appointments", new JsonArray());
        appointments = b.data.getAsJsonArray("appointments");
        for (JsonElement e : appointments) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("apptAllocationId")) continue;
            JsonObject p = b.find("physicians", "physicianId", a.get("physicianId").getAsString());
            LocalDate day = today().plusDays(a.get("firstFreeSlotAfterDays").getAsInt());
            for (int i = 0; i < 60 && !a.has("apptAllocationId"); i++, day = day.plusDays(1)) {
                for (Slot s : slots(p, day)) {
                    if (!taken(s)) {
                        store(a, s);
                        break;
                    }
                }
            }
        }
        for (int i = appointments.size() - 1; i >= 0; i--) {
            if (!appointments.get(i).getAsJsonObject().has("apptAllocationId")) appointments.remove(i); // no free slot in 60 days
        }
    }

    static void register(Backend b) {
        Booking k = new Booking(b);
        b.route("/api/Location/Mob_GetRegion", false, call -> k.regions(call.language));
        b.route("/api/Location/Mob_GetLocationByRegion", false, call -> k.locations(call.param("RegionId")));
        b.route("/api/Slot/Mob_GetAllSpecialists", true, call -> k.specialists(call.param("locationCode")));
        b.route("/api/Slot/Mob_GetAllDoctors", true, call -> k.doctors(call.param("locationCode"), call.param("specialityID")));
        for (boolean guest : new boolean[]{false, true}) {
            String g = guest ? "Guest" : "";
            b.route(guest ? "/api/GuestUser/Mob_GetSlotDetailsGuest" : "/api/Slot/Mob_GetSlotDetails", !guest, k::slotDetails);
            b.route(guest ? "/api/GuestUser/Mob_WalkInScheduleDetailsGuest" : "/api/Slot/Mob_WalkInScheduleDetails", !guest, k::walkIn);
            b.route(guest ? "/api/GuestUser/Mob_SaveAppointmentGuest" : "/api/eAppointment/Mob_SaveAppointment", !guest, call -> k.save(call, false));
            b.route(guest ? "/api/GuestUser/Mob_Reschedule_AppointmentGuest" : "/api/eAppointment/Mob_Reschedule_Appointment", !guest, call -> k.save(call, true));
            b.route((guest ? "/api/GuestUser/" : "/api/Appointment/") + "MOB_GETALLUPCOMINGAPPOINTMENT" + g, !guest, k::upcoming);
            b.route((guest ? "/api/GuestUser/" : "/api/Appointment/") + "MOB_CancelAppointment" + g, !guest, k::cancel);
        }
        b.route("/api/eAppointment/Mob_CheckPreviousAppointment", true, k::checkPrevious);
        b.route("/api/eAppointment/Mob_GetEncounterForCheckin", true, call -> k.checkIn(call, false));
        b.route("/api/eAppointment/Mob_CheckinAppointment", true, call -> k.checkIn(call, true));
        b.files("/DoctorProfiles/", "text/html", k::profilePage);
        b.files("/DoctorPhotos/", "image/png", name -> b.find("physicians", "photo", "DoctorPhotos/" + name) == null ? null : Promotions.png());
        b.files("/Reports/Invoice/", "application/pdf", k::invoice);
    }

    // ---- finding a doctor ----

    // Names in Arabic when the app asks in Arabic (Accept-Language).
    private JsonElement regions(String language) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("regionId", r.get("regionId").getAsInt());
            o.addProperty("regionName", r.get(language.startsWith("ar") ? "arabicName" : "name").getAsString());
            out.add(o);
        }
        return Backend.envelope(out);
    }

    private JsonElement locations(String regionId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("locations")) {
            JsonObject l = e.getAsJsonObject();
            if (!regionId.isEmpty() && !l.get("regionId").getAsString().equals(regionId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("hospitalId", l.get("locationId").getAsString());
            o.addProperty("locationCode", l.get("locationId").getAsString());
            o.addProperty("locationId", l.get("locationId").getAsInt());
            o.addProperty("locationName", l.get("name").getAsString());
            o.addProperty("locationAddress", address(l));
            o.addProperty("reportURL", Settings.reportUrl(b, l)); // the location's report-an-issue form
            out.add(o);
        }
        return Backend.envelope(out);
    }

    private JsonElement specialists(String locationCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("specialities")) {
            JsonObject s = e.getAsJsonObject();
            if (physicians(locationCode, s.get("specialityId").getAsString(), "").isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("specialist_Id", s.get("specialityId").getAsInt());
            o.addProperty("specialist_Name", s.get("name").getAsString());
            o.addProperty("specialist_Name_Arabic", s.get("arabicName").getAsString());
            o.addProperty("isSubDentistry", false);
            out.add(o);
        }
        return Backend.envelope(out);
    }

    private JsonElement doctors(String locationCode, String specialityId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : physicians(locationCode, specialityId, "")) {
            JsonObject o = new JsonObject();
            o.addProperty("doctorId", p.get("physicianId").getAsInt());
            o.addProperty("doctorName", p.get("name").getAsString());
            o.addProperty("doctor_Name_Arabic", p.get("arabicName").getAsString());
            o.addProperty("specialist_Id", p.get("specialityId").getAsInt());
            o.addProperty("specialist_Name", speciality(p).get("name").getAsString());
            o.addProperty("isSubDentistry", false);
            out.add(o);
        }
        return Backend.envelope(out);
    }

    /** The physicians at a location (all when empty), of a speciality (any when empty), or the one named. */
    private List<JsonObject> physicians(String locationCode, String specialityId, String doctorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("physicians")) {
            JsonObject p = e.getAsJsonObject();
            boolean named = !doctorId.isEmpty() && !doctorId.equals("0");
            if (named ? p.get("physicianId").getAsString().equals(doctorId)
                    : (locationCode.isEmpty() || p.get("locationId").getAsString().equals(locationCode))
                    && (specialityId.isEmpty() || specialityId.equals("0") || p.get("specialityId").getAsString().equals(specialityId))) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparing(p -> p.get("name").getAsString()));
        return out;
    }

    // ---- slots ----

    private static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC);
    }

    private static LocalDate today() {
        return now().toLocalDate();
    }

    /** Every slot of the physician's sessions on a day, taken or not, past or not. */
    private List<Slot> slots(JsonObject p, LocalDate day) {
        List<Slot> out = new ArrayList<>();
        String weekday = day.getDayOfWeek().name();
        JsonObject schedule = p.getAsJsonObject("schedule");
        if (!schedule.has(weekday)) return out;
        int minutes = p.get("slotMinutes").getAsInt();
        JsonArray video = b.data.getAsJsonObject("videoSessions").getAsJsonArray(p.get("physicianId").getAsString());
        for (JsonElement e : schedule.getAsJsonArray(weekday)) {
            String hours = e.getAsString();
            String[] fromTo = hours.split("-");
            boolean isVideo = p.get("videoConsultation").getAsBoolean() && video != null && video.contains(new com.google.gson.JsonPrimitive(weekday + " " + hours));
            LocalDateTime end = day.atTime(LocalTime.parse(fromTo[1]));
            for (LocalDateTime t = day.atTime(LocalTime.parse(fromTo[0])); !t.plusMinutes(minutes).isAfter(end); t = t.plusMinutes(minutes)) {
                out.add(new Slot(p, t, t.plusMinutes(minutes), isVideo, t.getHour() < 12 ? "Morning" : "Evening"));
            }
        }
        return out;
    }

    private boolean taken(Slot s) {
        return active(s.physician().get("physicianId").getAsString(), s.start()) != null;
    }

    /** The booked or checked-in appointment with the physician at that time, or null. */
    private JsonObject active(String physicianId, LocalDateTime start) {
        for (JsonElement e : appointments) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("start") && !a.get("status").getAsString().equals("Cancelled")
                    && a.get("physicianId").getAsString().equals(physicianId) && a.get("start").getAsString().equals(start.toString())) return a;
        }
        return null;
    }

    private synchronized JsonElement slotDetails(Backend.Call call) {
        LocalDate from = LocalDate.parse(call.param("fromDate")), to = LocalDate.parse(call.param("toDate"));
        if (from.isBefore(today())) from = today();
        if (to.isAfter(from.plusDays(60))) to = from.plusDays(60);
        JsonArray doctors = new JsonArray();
        for (JsonObject p : physicians(call.param("locationCode"), call.param("specialityId"), call.param("doctorId"))) {
            JsonObject l = b.find("locations", "locationId", p.get("locationId").getAsString());
            JsonObject d = new JsonObject();
            JsonArray days = new JsonArray();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                List<Slot> all = slots(p, day);
                JsonArray free = new JsonArray();
                for (Slot s : all) {
                    if (s.start().isAfter(now()) && !taken(s)) free.add(child(s));
                }
                JsonObject ds = new JsonObject();
                ds.addProperty("slotDate", day.atStartOfDay().format(STAMP));
                ds.addProperty("slotDateUTC", day.atStartOfDay().format(STAMP));
                // 1: slots to book; 2: the clinic runs but nothing is left to book (walk in); 3: no clinic.
                ds.addProperty("slotStatus", all.isEmpty() ? "3" : free.isEmpty() ? "2" : "1");
                ds.add("slots", free);
                days.add(ds);
            }
            d.add("dateSlots", days);
            d.addProperty("doctorId", p.get("physicianId").getAsInt());
            d.addProperty("doctorName", p.get("name").getAsString());
            d.addProperty("hospitalId", l.get("locationId").getAsString());
            d.addProperty("locationCode", l.get("locationId").getAsString());
            d.addProperty("locationName", l.get("name").getAsString());
            d.addProperty("locationAddress", address(l));
            d.addProperty("locationLatitude", l.get("latitude").getAsString());
            d.addProperty("locationLongitude", l.get("longitude").getAsString());
            d.addProperty("profilePhotoUrl", media(p, "photo"));
            d.addProperty("profileUrl", media(p, "profilePage"));
            d.addProperty("scheduleSettingId", p.get("physicianId").getAsInt());
            d.addProperty("specialMessage", "");
            d.addProperty("specialityId", p.get("specialityId").getAsInt());
            d.addProperty("specialityName", speciality(p).get("name").getAsString());
            doctors.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isExecutiveClinic", false);
        data.add("mobDoctorSlotsModel", doctors);
        return Backend.envelope(data);
    }

    private static JsonObject child(Slot s) {
        return slotRow(s.id(), s.start(), s.end(), s.video(), s.session());
    }

    /** A free slot as the slot lists answer it (clinic and radiology alike). */
    static JsonObject slotRow(String id, LocalDateTime start, LocalDateTime end, boolean video, String session) {
        JsonObject c = new JsonObject();
        c.addProperty("scheduleSettingsDtlsId", id);
        c.addProperty("fromTime", start.format(HM));
        c.addProperty("fromTimeUTC", start.format(STAMP));
        c.addProperty("toTime", end.format(HM));
        c.addProperty("toTimeUTC", end.format(STAMP));
        c.addProperty("duration", String.valueOf(java.time.Duration.between(start, end).toMinutes()));
        c.addProperty("isVertual", video ? 1 : 0);
        c.addProperty("sessionName", session);
        c.addProperty("slotName", start.format(HM));
        c.addProperty("slotStatus", "1");
        c.addProperty("weekDay", start.getDayOfWeek().getValue());
        return c;
    }

    /** The physician's sessions on the asked day and the six after it, for walking in. */
    private JsonElement walkIn(Backend.Call call) {
        JsonArray out = new JsonArray();
        List<JsonObject> ps = physicians("", "", call.param("doctorId"));
        if (ps.isEmpty() || call.param("doctorId").isEmpty()) return Backend.envelope(out);
        JsonObject p = ps.get(0);
        LocalDate from = LocalDate.parse(call.param("fromDate"));
        JsonArray days = new JsonArray();
        for (LocalDate day = from; day.isBefore(from.plusDays(7)); day = day.plusDays(1)) {
            JsonObject schedule = p.getAsJsonObject("schedule");
            if (!schedule.has(day.getDayOfWeek().name())) continue;
            JsonArray times = new JsonArray();
            for (JsonElement e : schedule.getAsJsonArray(day.getDayOfWeek().name())) {
                String[] fromTo = e.getAsString().split("-");
                JsonObject t = new JsonObject();
                t.addProperty("fromTime", fromTo[0]);
                t.addProperty("fromTimeUTC", day.atTime(LocalTime.parse(fromTo[0])).format(STAMP));
                t.addProperty("toTime", fromTo[1]);
                t.addProperty("toTimeUTC", day.atTime(LocalTime.parse(fromTo[1])).format(STAMP));
                times.add(t);
            }
            JsonObject d = new JsonObject();
            d.addProperty("scheduleDate", day.atStartOfDay().format(STAMP));
            d.addProperty("scheduleDateUTC", day.atStartOfDay().format(STAMP));
            d.add("time", times);
            days.add(d);
        }
        if (days.size() > 0) {
            JsonObject w = new JsonObject();
            w.addProperty("doctorName", p.get("name").getAsString());
            w.addProperty("locationName", b.find("locations", "locationId", p.get("locationId").getAsString()).get("name").getAsString());
            w.add("scheduleDate", days);
            out.add(w);
        }
        return Backend.envelope(out);
    }

    // ---- booking ----

    /** The patient the call is for: the signed-in patient, or on the guest forms the MRNO sent. */
    private static String owner(Backend.Call call) throws Backend.Failure {
        if (call.session != null && call.session.user.has("mrno")) return call.session.user.get("mrno").getAsString();
        if (call.param("MRNO").isEmpty()) throw Backend.failure(400, "message", "MRNO is required.");
        return call.param("MRNO");
    }

    /** A new booking, or with reschedule the patient's booked appointment moved to the new slot. */
    private synchronized JsonElement save(Backend.Call call, boolean reschedule) throws Backend.Failure {
        String mrno = owner(call);
        String slotId = call.param(reschedule ? "ScheduleSettingsDtlsId" : "scheduleSettingsDtlsId");
        Slot slot = findSlot(slotId);
        JsonObject moved = null;
        if (reschedule) {
            moved = appointment(call.param("ReApptAllocationId"), mrno);
            if (moved == null || !moved.get("status").getAsString().equals("Booked")) return refusal("This appointment can no longer be rescheduled.", null);
        }
        if (slot == null || !slot.start().isAfter(now()) || taken(slot)) return refusal("This slot is no longer available. Please choose another time.", null);
        for (JsonElement e : appointments) {
            JsonObject a = e.getAsJsonObject();
            if (a != moved && a.get("mrno").getAsString().equals(mrno) && a.get("status").getAsString().equals("Booked")
                    && a.get("physicianId").getAsString().equals(slot.physician().get("physicianId").getAsString())
                    && !LocalDateTime.parse(a.get("start").getAsString()).isBefore(now())) {
                return refusal("You already have an appointment with this doctor on @@DateTime@@.", LocalDateTime.parse(a.get("start").getAsString()).format(STAMP));
            }
        }
        JsonObject a = moved;
        if (a == null) {
            a = new JsonObject();
            a.addProperty("mrno", mrno);
            appointments.add(a);
        }
        store(a, slot);
        return Backend.envelope(view(a));
    }

    private void store(JsonObject a, Slot s) {
        if (!a.has("apptAllocationId")) a.addProperty("apptAllocationId", nextId());
        a.addProperty("physicianId", s.physician().get("physicianId").getAsString());
        a.addProperty("start", s.start().toString());
        a.addProperty("minutes", s.physician().get("slotMinutes").getAsInt());
        a.addProperty("isVc", s.video() ? 1 : 0);
        a.addProperty("status", "Booked");
    }

    private int nextId() {
        for (JsonElement e : appointments) {
            if (e.getAsJsonObject().has("apptAllocationId")) lastId = Math.max(lastId, e.getAsJsonObject().get("apptAllocationId").getAsInt());
        }
        return ++lastId;
    }

    private Slot findSlot(String slotId) {
        int dash = slotId.indexOf('-');
        if (dash < 0) return null;
        JsonObject p = b.find("physicians", "physicianId", slotId.substring(0, dash));
        if (p == null) return null;
        try {
            LocalDateTime start = LocalDateTime.parse(slotId.substring(dash + 1), SLOT);
            for (Slot s : slots(p, start.toLocalDate())) if (s.start().equals(start)) return s;
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static JsonObject refusal(String message, String apptAllocationDate) {
        JsonObject o = new JsonObject();
        o.add("data", JsonNull.INSTANCE);
        o.addProperty("errorMessage", message);
        if (apptAllocationDate != null) o.addProperty("apptAllocationDate", apptAllocationDate);
        return o;
    }

    private JsonObject appointment(String id, String mrno) {
        for (JsonElement e : appointments) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("apptAllocationId") && a.get("apptAllocationId").getAsString().equals(id) && a.get("mrno").getAsString().equals(mrno)) return a;
        }
        return null;
    }

    /** The appointment as ViewAllAppointmentModel reads it. */
    private JsonObject view(JsonObject a) {
        JsonObject p = b.find("physicians", "physicianId", a.get("physicianId").getAsString());
        JsonObject l = b.find("locations", "locationId", p.get("locationId").getAsString());
        JsonObject s = speciality(p);
        String when = LocalDateTime.parse(a.get("start").getAsString()).format(STAMP);
        boolean checkedIn = a.get("status").getAsString().equals("CheckedIn");
        JsonObject v = new JsonObject();
        v.addProperty("apptAllocationId", a.get("apptAllocationId").getAsInt());
        v.addProperty("mrno", a.get("mrno").getAsString());
        v.addProperty("hospitalId", l.get("locationId").getAsString());
        v.addProperty("locationCode", l.get("locationId").getAsString());
        v.addProperty("locationCodeId", l.get("locationId").getAsString());
        v.addProperty("locationName", l.get("name").getAsString());
        v.addProperty("locationAddress", address(l));
        v.addProperty("locationLatitude", l.get("latitude").getAsString());
        v.addProperty("locationLongitude", l.get("longitude").getAsString());
        v.addProperty("contactInfo", l.get("phone").getAsString());
        v.addProperty("regionId", l.get("regionId").getAsInt());
        v.addProperty("doctorId", p.get("physicianId").getAsInt());
        v.addProperty("empId", p.get("physicianId").getAsString());
        v.addProperty("doctorName", p.get("name").getAsString());
        v.addProperty("specialityId", s.get("specialityId").getAsInt());
        v.addProperty("specialityName", s.get("name").getAsString());
        v.addProperty("specialityNameArabic", s.get("arabicName").getAsString());
        v.addProperty("isSubDentistry", false);
        v.addProperty("allocationDate", when);
        v.addProperty("allocationDateUTC", when);
        v.addProperty("duration", a.get("minutes").getAsInt());
        // An appointment for a service (its "serviceId") is of resource category 2; a consultation 1.
        v.addProperty("apptResourceCategoryID", a.has("serviceId") ? 2 : 1);
        v.addProperty("serviceName", s.get("name").getAsString() + (a.get("isVc").getAsInt() == 1 ? " video consultation" : " consultation"));
        v.addProperty("invMastServiceID", a.has("serviceId") ? a.get("serviceId").getAsString() : "");
        v.addProperty("appointmentStatusId", checkedIn ? 3 : a.get("status").getAsString().equals("Cancelled") ? 2 : 1);
        v.addProperty("appointmentStatus", checkedIn ? "Checked-In" : a.get("status").getAsString());
        v.addProperty("tokenNo", a.has("tokenNo") ? a.get("tokenNo").getAsString() : "");
        String paid = a.has("paymentStatus") ? a.get("paymentStatus").getAsString() : "Unpaid";
        v.addProperty("paymentStatus", paid);
        v.addProperty("isShowPayment", !paid.equals("Paid"));
        v.addProperty("paymentStatusCode", paid.equals("Paid") ? 1 : 0); // 0 unpaid, 1 paid
        v.addProperty("emrPatDtlsInvOrderId", "0"); // a clinic visit has no radiology order
        v.addProperty("approvalInsuranceId", 0);
        v.addProperty("paymentReceiptUrl", a.has("paymentReceiptUrl") ? a.get("paymentReceiptUrl").getAsString() : "");
        v.addProperty("dueAmount", Payments.due(b, a));
        v.addProperty("isExecutiveClinic", false);
        v.addProperty("isExtraFeeRequired", false);
        v.addProperty("eligibilityCheckStatus", eligibility(a));
        v.addProperty("isVc", a.get("isVc").getAsInt());
        v.addProperty("vcInfoId", a.get("isVc").getAsInt() == 1 ? a.get("apptAllocationId").getAsInt() : 0);
        v.addProperty("vcApptStatus", a.get("isVc").getAsInt() == 1 ? VideoConsult.status(a) : "");
        v.addProperty("isShowConfirm", a.get("isVc").getAsInt() == 1 && VideoConsult.status(a).equals("Pending"));
        v.addProperty("profilePhotoUrl", media(p, "photo"));
        v.addProperty("profileUrl", media(p, "profilePage"));
        return v;
    }

    // ---- the patient's appointments ----

    /** The patient's booked and checked-in appointments from today on, soonest first; or the one asked for. */
    private synchronized JsonElement upcoming(Backend.Call call) throws Backend.Failure {
        String mrno = owner(call);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : appointments) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("start") || !a.get("mrno").getAsString().equals(mrno)) continue;
            if (!call.param("ApptAllocationId").isEmpty() && !call.param("ApptAllocationId").equals("0")) {
                if (a.get("apptAllocationId").getAsString().equals(call.param("ApptAllocationId"))) list.add(a);
            } else if (!a.get("status").getAsString().equals("Cancelled") && !LocalDateTime.parse(a.get("start").getAsString()).toLocalDate().isBefore(today())) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparing(a -> a.get("start").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) out.add(view(a));
        return Backend.envelope(out);
    }

    private synchronized JsonElement cancel(Backend.Call call) throws Backend.Failure {
        JsonObject a = appointment(call.param("ApptAllocationId"), owner(call));
        JsonObject d = new JsonObject();
        boolean ok = a != null && a.get("status").getAsString().equals("Booked");
        if (ok) a.addProperty("status", "Cancelled");
        d.addProperty("status", ok);
        d.addProperty("statusMsg", ok ? "Your appointment has been cancelled." : "This appointment cannot be cancelled.");
        return Backend.envelope(d);
    }

    /** Asks before a booking at a hospital where the patient already has an appointment coming. */
    private synchronized JsonElement checkPrevious(Backend.Call call) throws Backend.Failure {
        String mrno = owner(call);
        int count = 0;
        String when = "";
        for (JsonElement e : appointments) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("mrno").getAsString().equals(mrno) || !a.get("status").getAsString().equals("Booked")) continue;
            LocalDateTime start = LocalDateTime.parse(a.get("start").getAsString());
            if (start.isBefore(now()) || !b.find("physicians", "physicianId", a.get("physicianId").getAsString()).get("locationId").getAsString().equals(call.param("HospitalId"))) continue;
            if (count++ == 0) when = start.format(STAMP);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("showMessage", count > 0);
        o.addProperty("result", count);
        o.addProperty("message", count > 0 ? "You already have an appointment at this hospital on " + when + ". Do you want to book another one?" : "");
        o.addProperty("statusMsg", "");
        return o;
    }

    /**
     * The encounter of a checked-in appointment ("Check-in not done" before), or with checkIn the
     * check-in itself, on the appointment's day only; it issues the day's next token of the physician.
     */
    private synchronized JsonElement checkIn(Backend.Call call, boolean checkIn) throws Backend.Failure {
        JsonObject a = appointment(call.param("ApptAllocationId"), owner(call));
        JsonObject o = new JsonObject();
        String status = a == null ? "" : a.get("status").getAsString();
        if (a == null || status.equals("Cancelled")) {
            o.addProperty("status", "false");
            o.addProperty("statusMsg", "Appointment not found.");
            return o;
        }
        if (checkIn) {
            LocalDateTime start = LocalDateTime.parse(a.get("start").getAsString());
            if (status.equals("CheckedIn") || !start.toLocalDate().equals(today())) {
                o.addProperty("status", "false");
                o.addProperty("statusMsg", status.equals("CheckedIn") ? "This appointment is already checked in." : "You can check in on the day of your appointment only.");
                return o;
            }
            int token = 1;
            for (JsonElement e : appointments) {
                JsonObject x = e.getAsJsonObject();
                if (x.has("tokenNo") && x.get("physicianId").equals(a.get("physicianId")) && x.get("start").getAsString().startsWith(start.toLocalDate().toString())) token++;
            }
            a.addProperty("status", "CheckedIn");
            a.addProperty("tokenNo", String.format("%03d", token));
        } else if (!status.equals("CheckedIn")) {
            o.addProperty("status", "true");
            o.addProperty("statusMsg", "Check-in not done");
            return o;
        }
        String id = a.get("apptAllocationId").getAsString();
        o.addProperty("status", "true");
        o.addProperty("statusMsg", "Checked in");
        o.addProperty("apptAllocationId", id);
        o.addProperty("tokenNo", a.get("tokenNo").getAsString());
        o.addProperty("encounterNo", "EN" + id);
        o.addProperty("patFinEncounterId", id);
        o.addProperty("billNo", "BL" + id);
        o.addProperty("invoiceUrl", DoctorVideoConsult.paid(a) ? b.baseUrl() + "/Reports/Invoice/" + id + ".pdf" : "");
        o.addProperty("eligibilityCheckStatus", eligibility(a));
        return o;
    }

    /** The patient's insurance checked for the appointment's day and hospital (Payments.eligibility). */
    private int eligibility(JsonObject a) {
        String hospital = b.find("physicians", "physicianId", a.get("physicianId").getAsString()).get("locationId").getAsString();
        return Payments.eligibility(b, a.get("mrno").getAsString(), a.get("start").getAsString().substring(0, 10), hospital);
    }

    /** The invoice of a paid appointment ("<apptAllocationId>.pdf"), one page as Results writes its reports; else null. */
    private synchronized byte[] invoice(String name) {
        JsonObject a = name.endsWith(".pdf") ? b.find("appointments", "apptAllocationId", name.substring(0, name.length() - 4)) : null;
        if (a == null || !DoctorVideoConsult.paid(a)) return null;
        JsonObject v = view(a), patient = b.find("patients", "mrno", a.get("mrno").getAsString());
        java.math.BigDecimal[] m = Payments.amounts(b, a);
        return Results.page("Invoice BL" + v.get("apptAllocationId").getAsString(),
                "Patient: " + patient.get("firstName").getAsString() + " " + patient.get("lastName").getAsString() + " (MRN " + a.get("mrno").getAsString() + ")",
                v.get("serviceName").getAsString() + ", " + v.get("doctorName").getAsString() + ", " + v.get("locationName").getAsString() + ", " + v.get("allocationDate").getAsString(),
                "Fee: " + Payments.money(m[0]) + " SAR; insurer's share: " + Payments.money(m[1]) + " SAR; VAT: " + Payments.money(m[3]) + " SAR",
                "Paid: " + Payments.money(m[4]) + " SAR");
    }

    /** A physician's page or photo (its seed path) as the full URL the app loads; "" when it has none. */
    private String media(JsonObject physician, String field) {
        return physician.has(field) ? b.baseUrl() + "/" + physician.get(field).getAsString() : "";
    }

    /** The profile page a physician's "profilePage" names, written from the seed; else null. */
    private byte[] profilePage(String name) {
        JsonObject p = b.find("physicians", "profilePage", "DoctorProfiles/" + name);
        if (p == null) return null;
        return ("<html><body><h1>" + p.get("name").getAsString() + "</h1><p>" + p.get("designation").getAsString() + ", " + speciality(p).get("name").getAsString()
                + "</p><p>" + p.get("department").getAsString() + ", " + b.find("locations", "locationId", p.get("locationId").getAsString()).get("name").getAsString()
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // ---- seed lookups ----

    private JsonObject speciality(JsonObject physician) {
        return b.find("specialities", "specialityId", physician.get("specialityId").getAsString());
    }

    private String address(JsonObject location) {
        return location.get("name").getAsString() + ", " + b.find("regions", "regionId", location.get("regionId").getAsString()).get("name").getAsString();
    }
}
