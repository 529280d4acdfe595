// Part of the backend stand-in (see Backend.java): booking the radiology services a physician has
// ordered for the patient ("radiologyOrders"), on the radiology resources (scanners) of a hospital
// ("radiologyResources", each open every day for its "hours", cut into slotMinutes-long slots on
// the hospital clock, UTC). An order is booked once: Radiology/Get_OrderedServicesByMrno lists the
// patient's orders at a hospital that have no booking yet (or the one named by InvMastServiceID),
// Mob_Get_OrderedServiceResources the resources of the order's category, and
// Slot/Mob_GetRadiologySlotDetails a resource's free slots. eAppointment/Mob_LockUnlockRadiologySlots
// holds slots for the patient for LOCK_MINUTES while paying; a slot that is booked, or held for
// another patient, is neither offered nor booked. Mob_RadiologySaveAppointment books the order
// into the slots, Mob_Reschedule_RadAppointment moves a booking, and Appointment/MOB_CancelAppointment
// with IsRadiologyAppointment cancels one (other cancels go on to the clinic booking's handler);
// Appointment/MOB_GETALLUPCOMINGAPPOINTMENT lists the bookings among the clinic appointments.
// Bookings live in "radiologyAppointments". Payment/Mob_GetPatientRadiologyPayment prices an order
// (its "price" plus 15% VAT; an insurance that approved the order pays its "insuranceCoverage"
// share) and Mob_RadiologyWalletPayment pays it from the wallet: a booking, or with the slots held
// for the patient (ApptAllocationId 0) the order, which it then books into those slots. The order's
// insurance data decide the rest: an order awaiting its insurer's approval ("Pending") is booked by
// calling the hospital, not online; an order names an insurance or none; and an insurer that
// approved it shows as eligible (1), one that rejected it as not (2), else unchecked (0).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class Radiology {
    static final int LOCK_MINUTES = 10;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyyMMddHHmm");

    private final Backend b;
    private final JsonArray bookings;
    private final JsonArray locks;

    private record Slot(JsonObject resource, LocalDateTime start, LocalDateTime end) {
        String id() {
            return "R" + resource.get("resourceId").getAsString() + "-" + start.format(SLOT);
        }
    }

    private Radiology(Backend b) {
        this.b = b;
        for (String key : new String[]{"radiologyAppointments", "radiologyLocks"}) if (!b.data.has(key)) b.data.add(key, new JsonArray());
        bookings = b.data.getAsJsonArray("radiologyAppointments");
        locks = b.data.getAsJsonArray("radiologyLocks");
    }

    static void register(Backend b) {
        Radiology r = new Radiology(b);
        b.route("/api/Radiology/Get_OrderedServicesByMrno", true, r::orders);
        b.route("/api/Radiology/Mob_Get_OrderedServiceResources", true, r::resources);
        b.route("/api/Slot/Mob_GetRadiologySlotDetails", true, r::slotDetails);
        b.route("/api/eAppointment/Mob_LockUnlockRadiologySlots", true, r::lock);
        b.route("/api/eAppointment/Mob_RadiologySaveAppointment", true, call -> r.save(call, false));
        b.route("/api/eAppointment/Mob_Reschedule_RadAppointment", true, call -> r.save(call, true));
        Backend.Handler clinicCancel = b.handler("/api/Appointment/MOB_CancelAppointment");
        b.route("/api/Appointment/MOB_CancelAppointment", true, call -> call.param("IsRadiologyAppointment").equals("true") ? r.cancel(call) : clinicCancel.handle(call));
        Backend.Handler clinicUpcoming = b.handler("/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT");
        b.route("/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT", true, call -> r.upcoming(call, clinicUpcoming.handle(call)));
        b.route("/api/Payment/Mob_GetPatientRadiologyPayment", true, r::price);
        b.route("/api/Payment/Mob_RadiologyWalletPayment", true, r::walletPayment);
    }

    private static String mrno(Backend.Call call) {
        return call.session.user.get("mrno").getAsString();
    }

    private static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC);
    }

    // ---- orders and resources ----

    private JsonObject order(String orderId, String mrno) {
        for (JsonElement e : b.data.getAsJsonArray("radiologyOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderId").getAsString().equals(orderId) && o.get("mrno").getAsString().equals(mrno)) return o;
        }
        return null;
    }

    /** The order's booked appointment, or null. */
    private JsonObject bookingOf(JsonObject order) {
        for (JsonElement e : bookings) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("orderId").equals(order.get("orderId")) && a.get("status").getAsString().equals("Booked")) return a;
        }
        return null;
    }

    private synchronized JsonElement orders(Backend.Call call) {
        String hospital = call.param("HospitalId"), service = call.param("InvMastServiceID");
        JsonArray out = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("radiologyOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("mrno").getAsString().equals(mrno(call)) || !hospital.isEmpty() && !o.get("locationId").getAsString().equals(hospital)) continue;
            if (service.isEmpty() || service.equals("0") ? bookingOf(o) != null : !o.get("serviceId").getAsString().equals(service)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("name", o.get("name").getAsString());
            s.addProperty("mrno", o.get("mrno").getAsString());
            s.addProperty("apptResourceCategoryID", o.get("categoryId").getAsInt());
            s.addProperty("invMastServiceID", o.get("serviceId").getAsInt());
            s.addProperty("emrPatDtlsInvOrderID", o.get("orderId").getAsInt());
            s.addProperty("isAllowOnlineBooking", o.get("insuranceStatus").getAsString().equals("Pending") ? 0 : 1);
            s.addProperty("noOfSlots", 1);
            s.addProperty("isApprovalRequired", true);
            s.addProperty("approvedInsuranceStatus", o.get("insuranceStatus").getAsString());
            s.addProperty("approvedInsurance", o.get("insuranceId").getAsString());
            s.addProperty("insuranceDateUTC", LocalDateTime.parse(o.get("orderDate").getAsString()).format(STAMP));
            s.addProperty("proposedDate", o.get("orderDate").getAsString());
            s.addProperty("providerID", o.get("orderedBy").getAsString());
            s.addProperty("isApptScheduled", bookingOf(o) != null);
            out.add(s);
        }
        JsonObject d = status(!out.isEmpty(), "You have no radiology orders to book at this hospital.");
        d.add("radiologyList", out);
        return Backend.envelope(d);
    }

    private JsonElement resources(Backend.Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("radiologyResources")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("locationId").getAsString().equals(call.param("HospitalId")) || !r.get("categoryId").getAsString().equals(call.param("ApptResourceCategoryID"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("apptResourceID", r.get("resourceId").getAsInt());
            o.addProperty("resourceName", r.get("name").getAsString());
            o.addProperty("categoryName", r.get("category").getAsString());
            o.addProperty("deptName", "Radiology");
            out.add(o);
        }
        JsonObject d = status(!out.isEmpty(), "No resource is available for this service.");
        d.add("radiologyList", out);
        return Backend.envelope(d);
    }

    // ---- slots and locks ----

    private List<Slot> slots(JsonObject r, LocalDate day) {
        List<Slot> out = new ArrayList<>();
        String[] hours = r.get("hours").getAsString().split("-");
        int minutes = r.get("slotMinutes").getAsInt();
        LocalDateTime end = day.atTime(LocalTime.parse(hours[1]));
        for (LocalDateTime t = day.atTime(LocalTime.parse(hours[0])); !t.plusMinutes(minutes).isAfter(end); t = t.plusMinutes(minutes)) {
            out.add(new Slot(r, t, t.plusMinutes(minutes)));
        }
        return out;
    }

    private Slot findSlot(String id) {
        int dash = id.indexOf('-');
        if (!id.startsWith("R") || dash < 0) return null;
        JsonObject r = b.find("radiologyResources", "resourceId", id.substring(1, dash));
        try {
            LocalDateTime start = LocalDateTime.parse(id.substring(dash + 1), SLOT);
            for (Slot s : r == null ? List.<Slot>of() : slots(r, start.toLocalDate())) if (s.start().equals(start)) return s;
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** The booking holding the slot, or null. */
    private JsonObject bookedIn(Slot s) {
        for (JsonElement e : bookings) {
            JsonObject a = e.getAsJsonObject();
            LocalDateTime start = LocalDateTime.parse(a.get("start").getAsString());
            if (a.get("status").getAsString().equals("Booked") && a.get("resourceId").equals(s.resource().get("resourceId"))
                    && !s.start().isBefore(start) && s.start().isBefore(start.plusMinutes(a.get("minutes").getAsInt()))) return a;
        }
        return null;
    }

    /** The patient holding the slot with a lock that has not run out, or null. */
    private String lockedBy(Slot s) {
        for (JsonElement e : locks) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("slotId").getAsString().equals(s.id()) && l.get("until").getAsLong() > System.currentTimeMillis()) return l.get("mrno").getAsString();
        }
        return null;
    }

    /** Free for the patient: to come, booked by nobody else (but the booking moved) and held by no other patient. */
    private boolean freeFor(Slot s, String mrno, JsonObject moved) {
        JsonObject booked = bookedIn(s);
        String holder = lockedBy(s);
        return s.start().isAfter(now()) && (booked == null || booked == moved) && (holder == null || holder.equals(mrno));
    }

    /** The slots a call names ("a,b" or "a, b"), if every one is free for the patient; else null. */
    private List<Slot> wanted(String ids, String mrno, JsonObject moved) {
        List<Slot> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Slot s = findSlot(id.trim());
            if (s == null || !freeFor(s, mrno, moved)) return null;
            out.add(s);
        }
        return out;
    }

    private synchronized JsonElement slotDetails(Backend.Call call) {
        JsonObject r = b.find("radiologyResources", "resourceId", call.param("ResourceID"));
        JsonArray models = new JsonArray();
        if (r != null) { // the resource names its hospital; the location code sent may be another of the region
            LocalDate from = LocalDate.parse(call.param("fromDate")), to = LocalDate.parse(call.param("toDate"));
            if (from.isBefore(now().toLocalDate())) from = now().toLocalDate();
            if (to.isAfter(from.plusDays(60))) to = from.plusDays(60);
            JsonArray days = new JsonArray();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                JsonArray free = new JsonArray();
                for (Slot s : slots(r, day)) if (freeFor(s, mrno(call), null)) free.add(child(s));
                JsonObject ds = new JsonObject();
                ds.addProperty("slotDate", day.atStartOfDay().format(STAMP));
                ds.addProperty("slotDateUTC", day.atStartOfDay().format(STAMP));
                ds.addProperty("slotStatus", free.isEmpty() ? "2" : "1");
                ds.add("slots", free);
                days.add(ds);
            }
            JsonObject l = b.find("locations", "locationId", r.get("locationId").getAsString());
            JsonObject m = new JsonObject();
            m.addProperty("apptResourceCategoryID", r.get("categoryId").getAsInt());
            m.add("dateSlots", days);
            m.addProperty("hospitalId", l.get("locationId").getAsString());
            m.addProperty("locationCode", l.get("locationId").getAsString());
            m.addProperty("locationName", l.get("name").getAsString());
            m.addProperty("locationAddress", address(l));
            m.addProperty("locationLatitude", l.get("latitude").getAsString());
            m.addProperty("locationLongitude", l.get("longitude").getAsString());
            m.addProperty("resourceID", r.get("resourceId").getAsInt());
            m.addProperty("resourceName", r.get("name").getAsString());
            m.addProperty("serviceName", call.param("EMR_PatDetailsServiceName"));
            m.addProperty("specialMessage", "");
            m.addProperty("specialityId", 0);
            models.add(m);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isExecutiveClinic", false);
        data.add("mobRadiologySlotsModel", models);
        return Backend.envelope(data);
    }

    private static JsonObject child(Slot s) {
        return Booking.slotRow(s.id(), s.start(), s.end(), false, s.start().getHour() < 12 ? "Morning" : "Evening");
    }

    /** Holds the slots for the patient (isLock true) or lets them go. */
    private synchronized JsonElement lock(Backend.Call call) {
        String mrno = mrno(call);
        List<Slot> slots = wanted(call.param("scheduleSettingsDtlsId"), mrno, null);
        JsonObject d = new JsonObject();
        if (slots == null) {
            d.addProperty("errorMessage", "This slot is no longer available. Please choose another time.");
            return Backend.envelope(d);
        }
        for (Slot s : slots) {
            release(s);
            if (!call.param("isLock").equals("true")) continue;
            JsonObject l = new JsonObject();
            l.addProperty("slotId", s.id());
            l.addProperty("mrno", mrno);
            l.addProperty("until", System.currentTimeMillis() + LOCK_MINUTES * 60_000L);
            locks.add(l);
        }
        d.addProperty("lockSuccessStatus", true);
        return Backend.envelope(d);
    }

    private void release(Slot s) {
        for (int i = locks.size() - 1; i >= 0; i--) {
            if (locks.get(i).getAsJsonObject().get("slotId").getAsString().equals(s.id())) locks.remove(i);
        }
    }

    // ---- booking ----

    /** A new booking of the order, or with reschedule the patient's booking moved to the new slots. */
    private synchronized JsonElement save(Backend.Call call, boolean reschedule) {
        String mrno = mrno(call);
        JsonObject moved = reschedule ? booking(call.param("ReApptAllocationId"), mrno) : null;
        if (reschedule && moved == null) return refusal("This appointment can no longer be rescheduled.");
        JsonObject order = reschedule ? order(moved.get("orderId").getAsString(), mrno) : order(call.param("EMRPatDtlsInvOrderID"), mrno);
        if (order == null || !reschedule && bookingOf(order) != null) return refusal("This order has no appointment to book.");
        List<Slot> slots = wanted(call.param("scheduleSettingsDtlsId"), mrno, moved);
        if (slots == null) return refusal("This slot is no longer available. Please choose another time.");
        return Backend.envelope(view(book(moved, order, slots, mrno)));
    }

    private JsonObject book(JsonObject a, JsonObject order, List<Slot> slots, String mrno) {
        if (a == null) {
            a = new JsonObject();
            int id = 8500;
            for (JsonElement e : bookings) id = Math.max(id, e.getAsJsonObject().get("apptAllocationId").getAsInt());
            a.addProperty("apptAllocationId", id + 1);
            a.addProperty("mrno", mrno);
            a.addProperty("orderId", order.get("orderId").getAsString());
            a.addProperty("paymentStatus", "Unpaid");
            bookings.add(a);
        }
        a.addProperty("resourceId", slots.get(0).resource().get("resourceId").getAsString());
        a.addProperty("start", slots.get(0).start().toString());
        a.addProperty("minutes", slots.get(0).resource().get("slotMinutes").getAsInt() * slots.size());
        a.addProperty("status", "Booked");
        for (Slot s : slots) release(s);
        return a;
    }

    private JsonObject booking(String id, String mrno) {
        for (JsonElement e : bookings) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("apptAllocationId").getAsString().equals(id) && a.get("mrno").getAsString().equals(mrno) && a.get("status").getAsString().equals("Booked")) return a;
        }
        return null;
    }

    private synchronized JsonElement cancel(Backend.Call call) {
        JsonObject a = booking(call.param("ApptAllocationId"), mrno(call));
        if (a != null) a.addProperty("status", "Cancelled");
        JsonObject d = new JsonObject();
        d.addProperty("status", a != null);
        d.addProperty("statusMsg", a != null ? "Your appointment has been cancelled." : "This appointment cannot be cancelled.");
        return Backend.envelope(d);
    }

    /** The clinic appointments with the patient's radiology bookings among them, soonest first (or the one asked for). */
    private synchronized JsonElement upcoming(Backend.Call call, JsonElement clinic) {
        List<JsonElement> list = new ArrayList<>();
        clinic.getAsJsonObject().getAsJsonArray("data").forEach(list::add);
        String id = call.param("ApptAllocationId");
        for (JsonElement e : bookings) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("mrno").getAsString().equals(mrno(call))) continue;
            if (!id.isEmpty() && !id.equals("0") ? a.get("apptAllocationId").getAsString().equals(id)
                    : a.get("status").getAsString().equals("Booked") && !LocalDateTime.parse(a.get("start").getAsString()).toLocalDate().isBefore(now().toLocalDate())) list.add(view(a));
        }
        list.sort(java.util.Comparator.comparing(v -> LocalDateTime.parse(v.getAsJsonObject().get("allocationDateUTC").getAsString(), STAMP)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return Backend.envelope(out);
    }

    private static JsonObject refusal(String message) {
        JsonObject o = new JsonObject();
        o.add("data", JsonNull.INSTANCE);
        o.addProperty("errorMessage", message);
        return o;
    }

    /** The booking as ViewAllAppointmentModel reads it; specialityId 0 marks radiology. */
    private JsonObject view(JsonObject a) {
        JsonObject order = order(a.get("orderId").getAsString(), a.get("mrno").getAsString());
        JsonObject r = b.find("radiologyResources", "resourceId", a.get("resourceId").getAsString());
        JsonObject l = b.find("locations", "locationId", r.get("locationId").getAsString());
        boolean paid = a.get("paymentStatus").getAsString().equals("Paid");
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
        v.addProperty("doctorId", r.get("resourceId").getAsInt());
        v.addProperty("doctorName", r.get("name").getAsString());
        v.addProperty("empId", order.get("orderedBy").getAsString());
        v.addProperty("specialityId", 0);
        v.addProperty("specialityName", "");
        v.addProperty("resourceName", r.get("name").getAsString());
        v.addProperty("serviceName", order.get("name").getAsString());
        v.addProperty("invMastServiceID", order.get("serviceId").getAsString());
        v.addProperty("apptResourceCategoryID", order.get("categoryId").getAsInt());
        v.addProperty("emrPatDtlsInvOrderId", order.get("orderId").getAsString());
        String when = LocalDateTime.parse(a.get("start").getAsString()).format(STAMP);
        v.addProperty("allocationDate", when);
        v.addProperty("allocationDateUTC", when);
        v.addProperty("duration", a.get("minutes").getAsInt());
        v.addProperty("appointmentStatusId", a.get("status").getAsString().equals("Booked") ? 1 : 2);
        v.addProperty("appointmentStatus", a.get("status").getAsString());
        v.addProperty("tokenNo", "");
        v.addProperty("paymentStatus", a.get("paymentStatus").getAsString());
        v.addProperty("paymentStatusCode", paid ? 1 : 0);
        v.addProperty("isShowPayment", !paid);
        v.addProperty("paymentReceiptUrl", "");
        v.addProperty("hasInsurance", order.has("insuranceId"));
        v.addProperty("isApprovalRequired", true);
        v.addProperty("isApprovalIsuranceStatus", order.get("insuranceStatus").getAsString());
        v.addProperty("approvalInsuranceId", order.get("insuranceId").getAsInt());
        v.addProperty("isExecutiveClinic", false);
        v.addProperty("isExtraFeeRequired", false);
        v.addProperty("eligibilityCheckStatus", switch (order.get("insuranceStatus").getAsString()) { case "Approved" -> 1; case "Rejected" -> 2; default -> 0; });
        v.addProperty("isVc", 0);
        v.addProperty("vcInfoId", 0);
        v.addProperty("profilePhotoUrl", "");
        v.addProperty("profileUrl", "");
        return v;
    }

    // ---- paying ----

    /** The order a payment call is for: the booking's, or with ApptAllocationId 0 the order named. */
    private JsonObject payingFor(Backend.Call call) {
        String id = call.param("ApptAllocationId");
        if (!id.isEmpty() && !id.equals("0")) {
            JsonObject a = booking(id, mrno(call));
            return a == null || a.get("paymentStatus").getAsString().equals("Paid") ? null : order(a.get("orderId").getAsString(), mrno(call));
        }
        JsonObject o = order(call.param("EmrPatDtlsInvOrderId"), mrno(call));
        return o == null || bookingOf(o) != null ? null : o;
    }

    /** The patient's share with VAT; an insurer pays its share only of an order it approved. */
    private BigDecimal[] amounts(JsonObject order, boolean byInsurance) {
        BigDecimal fee = new BigDecimal(order.get("price").getAsString());
        BigDecimal sponsor = BigDecimal.ZERO;
        if (byInsurance && order.get("insuranceStatus").getAsString().equals("Approved")) {
            sponsor = fee.multiply(b.data.getAsJsonObject("insuranceCoverage").get(order.get("insuranceId").getAsString()).getAsBigDecimal()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        }
        BigDecimal share = fee.subtract(sponsor);
        BigDecimal vat = share.multiply(new BigDecimal("0.15")).setScale(2, RoundingMode.HALF_UP);
        return new BigDecimal[]{fee, sponsor, share, vat, share.add(vat)};
    }

    private synchronized JsonElement price(Backend.Call call) {
        JsonObject order = payingFor(call);
        if (order == null) return Backend.envelope(status(false, "This appointment has no payment due."));
        String scheme = call.param("SchemeID");
        BigDecimal[] m = amounts(order, !scheme.isEmpty() && !scheme.equals("0"));
        JsonObject d = status(true, "");
        d.addProperty("netAmount", money(m[0]));
        d.addProperty("discount", money(BigDecimal.ZERO));
        d.addProperty("sponsor", money(m[1]));
        d.addProperty("patient", money(m[2]));
        d.addProperty("vat", money(m[3]));
        d.addProperty("amountToBePaid", money(m[4]));
        d.addProperty("advanceWallet", money(balance(mrno(call))));
        d.addProperty("copay", m[1].signum() > 0 && m[2].signum() > 0);
        return Backend.envelope(d);
    }

    private synchronized JsonElement walletPayment(Backend.Call call) {
        String mrno = mrno(call);
        JsonObject order = payingFor(call);
        if (order == null) return Backend.envelope(status(false, "This appointment has no payment due."));
        BigDecimal paid = new BigDecimal(call.param("PaidAmount").isEmpty() ? "0" : call.param("PaidAmount")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal due = amounts(order, call.param("PaidByInsurance").equals("true"))[4];
        BigDecimal balance = balance(mrno);
        if (paid.compareTo(balance) > 0) return Backend.envelope(status(false, "Insufficient wallet balance."));
        if (paid.compareTo(due) != 0) return Backend.envelope(status(false, "The amount paid does not match the amount due of " + money(due) + " SAR."));
        JsonObject a = booking(call.param("ApptAllocationId"), mrno);
        if (a == null) {
            List<Slot> slots = wanted(call.param("scheduleSettingsDtlsId"), mrno, null);
            if (slots == null || slots.stream().anyMatch(s -> !mrno.equals(lockedBy(s)))) return Backend.envelope(status(false, "The slot is no longer held for you. Please choose another time."));
            a = book(null, order, slots, mrno);
        }
        a.addProperty("paymentStatus", "Paid");
        b.data.getAsJsonObject("profiles").getAsJsonObject(mrno).addProperty("walletAmount", money(balance.subtract(paid)));
        int id = 4000;
        for (JsonElement e : b.data.getAsJsonArray("walletMovements")) id = Math.max(id, e.getAsJsonObject().get("transactionId").getAsInt());
        JsonObject movement = new JsonObject();
        movement.addProperty("mrno", mrno);
        movement.addProperty("transactionId", id + 1);
        movement.addProperty("type", 1);
        movement.addProperty("serviceName", "Radiology - " + order.get("name").getAsString());
        movement.addProperty("amount", money(paid));
        movement.addProperty("at", LocalDateTime.now().withNano(0).toString());
        b.data.getAsJsonArray("walletMovements").add(movement);
        return Backend.envelope(status(true, "Payment done successfully."));
    }

    private BigDecimal balance(String mrno) {
        JsonObject profile = b.data.getAsJsonObject("profiles").getAsJsonObject(mrno);
        return new BigDecimal(profile == null ? "0" : profile.get("walletAmount").getAsString()).setScale(2, RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject status(boolean ok, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("status", String.valueOf(ok));
        d.addProperty("statusMsg", ok ? "" : message);
        return d;
    }

    private String address(JsonObject location) {
        return location.get("name").getAsString() + ", " + b.find("regions", "regionId", location.get("regionId").getAsString()).get("name").getAsString();
    }
}
