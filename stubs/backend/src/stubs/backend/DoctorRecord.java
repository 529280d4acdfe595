// Part of the backend stand-in (see Backend.java): the EMR sections an in-patient's record opens
// into for the doctor, each over the same stored data as the EMR overview (Doctor.java), found
// from the admission (VisitNo). DR_Laboratory/Mob_LaboratoryDetails lists the patient's lab
// results (labResults) newest first, Mob_LaboratoryHistory one test's results (ServiceId); a result
// with a variation other than normal needs a review, which Mob_LaboratoryReviewUnreview records
// (ReviewStatus 1) or takes back (0) with the remark, the reviewer and the time: once reviewed,
// only its reviewer may change it. DR_Radiology/Mob_RadiologyDetails and Mob_RadiologyHistory list
// the patient's radiology results and one service's. DR_Medication/Mob_MedicationDetailList lists
// the patient's medications, ongoing (IsOnGoing) or completed, each with its order id (its place
// in the seed's medications); Mob_MedicationHistory that order's administrations
// (medicationAdministrations: given, or planned and so due or overdue by the clock).
// SurgicalProcedure/MobSurgicalProcedure lists the admission's surgeries, otMastRegisterId being
// visit number * 100 + place; MobSurgicalProcedureDetails one done surgery's operation record
// (surgeryReports, by visit number and name). Lists come in pages of ten.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class DoctorRecord {
    private DoctorRecord() {}

    private static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter SLASH_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    static void register(Backend b) {
        b.route("/api/DR_Laboratory/Mob_LaboratoryDetails", true, call -> {
            JsonObject a = admission(b, call);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : results(b, a, "labResults", "testDateTime", "")) rows.add(labRow(b, call, r, true));
            JsonObject details = header(b, a, APP_TIME);
            JsonObject d = page(details, "laboratoryTest", rows, call);
            JsonObject lab = new JsonObject();
            lab.add("laboratoryDetails", details);
            d.add("doctorLaboratoryDetails", lab);
            return Backend.envelope(d);
        });
        b.route("/api/DR_Laboratory/Mob_LaboratoryHistory", true, call -> {
            JsonObject a = admission(b, call);
            List<JsonObject> found = results(b, a, "labResults", "testDateTime", call.param("ServiceId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : found) rows.add(labRow(b, call, r, false));
            JsonObject test = new JsonObject();
            JsonObject history = header(b, a, APP_TIME);
            JsonObject d = page(test, "historyDetails", rows, call);
            if (!found.isEmpty()) {
                test.add("testName", found.get(0).get("testName"));
                test.add("normalRange", found.get(0).get("normalRange"));
            }
            history.add("laboratoryTestHistory", test);
            d.add("laboratoryHistory", history);
            return Backend.envelope(d);
        });
        b.route("/api/DR_Laboratory/Mob_LaboratoryReviewUnreview", true, call -> {
            JsonObject doctor = Doctor.doctor(b, call);
            boolean review = call.param("ReviewStatus").equals("1");
            JsonArray done = new JsonArray();
            for (JsonElement id : call.params.getAsJsonArray("InvPatTestResultId")) {
                for (JsonElement e : b.data.getAsJsonArray("labResults")) {
                    JsonObject r = e.getAsJsonObject();
                    if (!r.get("mrno").getAsString().equals(call.param("MRNO")) || r.get("invPatientBillingId").getAsInt() != id.getAsInt()
                            || !mayReview(r, doctor) || r.has("reviewedAt") == review) continue;
                    if (review) {
                        r.addProperty("reviewerId", doctor.get("physicianId").getAsString());
                        r.addProperty("reviewedBy", b.find("physicians", "physicianId", doctor.get("physicianId").getAsString()).get("name").getAsString());
                        r.addProperty("reviewedAt", LocalDateTime.now().withNano(0).toString());
                        r.addProperty("reviewRemark", call.param("ReviewRemark"));
                    } else {
                        for (String f : new String[]{"reviewerId", "reviewedBy", "reviewedAt", "reviewRemark"}) r.remove(f);
                    }
                    done.add(id.getAsInt());
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("status", String.valueOf(!done.isEmpty()));
            d.addProperty("statusMsg", done.isEmpty() ? "The review of this result cannot be changed." : review ? "Marked as reviewed." : "Marked as not reviewed.");
            d.add("successResultIds", done);
            return Backend.envelope(d);
        });
        b.route("/api/DR_Radiology/Mob_RadiologyDetails", true, call -> {
            JsonObject a = admission(b, call);
            JsonObject details = header(b, a, SLASH_TIME);
            JsonObject d = page(details, "radiology", radiologyRows(results(b, a, "radiologyResults", "entryDate", "")), call);
            JsonObject wrap = new JsonObject();
            wrap.add("patientRadiologyDetails", details);
            d.add("radiologyDetails", wrap);
            return Backend.envelope(d);
        });
        b.route("/api/DR_Radiology/Mob_RadiologyHistory", true, call -> {
            JsonObject a = admission(b, call);
            List<JsonObject> found = results(b, a, "radiologyResults", "entryDate", call.param("ServiceId"));
            JsonObject test = new JsonObject();
            JsonObject d = page(test, "radiology", radiologyRows(found), call);
            if (!found.isEmpty()) test.add("testName", found.get(0).get("testName"));
            JsonObject history = header(b, a, APP_TIME);
            history.add("radiologyTestHistory", test);
            d.add("radiologyHistory", history);
            return Backend.envelope(d);
        });
        b.route("/api/DR_Medication/Mob_MedicationDetailList", true, call -> {
            JsonObject a = admission(b, call);
            boolean ongoing = call.param("IsOnGoing").equals("true");
            List<JsonObject> rows = new ArrayList<>();
            JsonArray all = b.data.getAsJsonArray("medications");
            for (int i = 0; i < all.size(); i++) {
                JsonObject m = all.get(i).getAsJsonObject();
                if (a == null || !m.get("mrno").equals(a.get("mrno")) || m.get("isOngoingMedicine").getAsString().equals("true") != ongoing) continue;
                JsonObject row = m.deepCopy();
                row.addProperty("emrPatDtlsPHOrderId", String.valueOf(i));
                row.addProperty("isEndingSoon", m.get("isEndingSoon").getAsString().equals("true") ? "1" : "0"); // the doctor's list flags it as 1
                row.addProperty("startDateUTC", LocalDate.parse(m.get("startDate").getAsString()).atStartOfDay().format(APP_TIME));
                row.addProperty("endDateUTC", LocalDate.parse(m.get("endDate").getAsString()).atStartOfDay().format(APP_TIME));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject m) -> m.get("startDate").getAsString()).reversed());
            JsonObject details = new JsonObject();
            JsonObject d = page(details, "medicationData", rows, call);
            d.addProperty("status", String.valueOf(a != null)); // an admission's empty list is still an answer
            d.add("doctorMedicationDetails", details);
            return Backend.envelope(d);
        });
        b.route("/api/DR_Medication/Mob_MedicationHistory", true, call -> {
            Doctor.doctor(b, call);
            JsonArray all = b.data.getAsJsonArray("medications");
            String order = call.param("emrPatDtlsPHOrderId");
            JsonObject m = order.matches("\\d+") && Integer.parseInt(order) < all.size() ? all.get(Integer.parseInt(order)).getAsJsonObject() : null;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : m == null ? new JsonArray() : b.data.getAsJsonArray("medicationAdministrations")) {
                JsonObject g = e.getAsJsonObject();
                if (!g.get("mrno").equals(m.get("mrno")) || !g.get("visitNo").equals(m.get("visitNo")) || !g.get("medicationName").equals(m.get("medicationName"))) continue;
                LocalDateTime at = LocalDateTime.parse(g.get("at").getAsString());
                boolean given = !g.get("givenBy").isJsonNull();
                JsonObject row = new JsonObject();
                row.addProperty("adminDate", g.get("at").getAsString());
                row.addProperty("adminDateUTC", at.format(APP_TIME));
                row.addProperty("adminName", given ? g.get("givenBy").getAsString() : "");
                row.addProperty("remark", g.get("remark").getAsString());
                row.addProperty("isGiven", given);
                row.addProperty("isDue", !given && at.isAfter(LocalDateTime.now()));
                row.addProperty("isOverDue", !given && !at.isAfter(LocalDateTime.now()));
                row.addProperty("isPending", !given);
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("adminDate").getAsString()).reversed());
            JsonObject history = m == null ? new JsonObject() : Doctor.patient(b.find("patients", "mrno", m.get("mrno").getAsString()));
            JsonObject d = page(history, "medicationTestHistory", rows, call);
            if (m != null) {
                history.add("medicineName", m.get("medicationName"));
                history.add("frequency", m.get("frequency"));
                d.add("medicationHistory", history);
            }
            return Backend.envelope(d);
        });
        b.route("/api/SurgicalProcedure/MobSurgicalProcedure", true, call -> {
            JsonObject a = admission(b, call);
            List<JsonObject> rows = new ArrayList<>();
            JsonObject details = a == null ? new JsonObject() : Doctor.patient(b.find("patients", "mrno", a.get("mrno").getAsString()));
            JsonArray surgeries = a == null ? new JsonArray() : a.getAsJsonArray("surgeries");
            for (int i = 0; i < surgeries.size(); i++) {
                JsonObject s = surgeries.get(i).getAsJsonObject();
                JsonObject report = report(b, a, s);
                String at = LocalDateTime.parse(s.get("at").getAsString()).format(APP_TIME);
                boolean done = s.get("status").getAsString().equals("DONE");
                JsonObject row = new JsonObject();
                row.addProperty("otMastRegisterId", a.get("visitNumber").getAsInt() * 100 + i);
                row.add("surgeryName", s.get("name"));
                row.add("surgeryStatus", s.get("status"));
                row.addProperty("isSurgeryDone", done);
                row.add("scheduleDate", s.get("at"));
                row.addProperty("scheduleDateUTC", at);
                row.addProperty("surgeryDateUTC", done ? at : "");
                row.addProperty("surgeonName", report == null ? "" : report.get("surgeon").getAsString());
                row.addProperty("surgeryLocation", report == null ? "" : report.get("theatre").getAsString());
                rows.add(row);
            }
            JsonObject d = page(details, "surgeryList", rows, call);
            d.add("patientSurgicalDetails", details);
            return Backend.envelope(d);
        });
        b.route("/api/SurgicalProcedure/MobSurgicalProcedureDetails", true, call -> {
            JsonObject doctor = Doctor.doctor(b, call);
            String id = call.param("otMastRegisterId");
            JsonObject a = id.matches("\\d{3,}") ? Doctor.admission(b, doctor, id.substring(0, id.length() - 2)) : null;
            int place = a == null ? -1 : Integer.parseInt(id.substring(id.length() - 2));
            JsonObject s = a != null && place < a.getAsJsonArray("surgeries").size() ? a.getAsJsonArray("surgeries").get(place).getAsJsonObject() : null;
            JsonObject report = s == null || !s.get("status").getAsString().equals("DONE") ? null : report(b, a, s);
            JsonObject d = new JsonObject();
            d.addProperty("status", String.valueOf(report != null));
            if (report == null) {
                d.addProperty("statusMsg", "No operation record for this procedure.");
                return Backend.envelope(d);
            }
            JsonObject details = report.deepCopy();
            for (String f : new String[]{"procedureStartTime", "procedureEndTime"}) {
                details.addProperty(f + "UTC", LocalDateTime.parse(report.get(f).getAsString()).format(APP_TIME));
            }
            d.add("surgicalProcedureDetails", details);
            return Backend.envelope(d);
        });
    }

    // The signed-in doctor's admission named by VisitNo, or null.
    private static JsonObject admission(Backend b, Backend.Call call) throws Backend.Failure {
        return Doctor.admission(b, Doctor.doctor(b, call), call.param("VisitNo"));
    }

    // The patient's name, gender, age and admission, with the admission date in the given form.
    private static JsonObject header(Backend b, JsonObject a, DateTimeFormatter form) {
        if (a == null) return new JsonObject();
        JsonObject h = Doctor.patient(b.find("patients", "mrno", a.get("mrno").getAsString()));
        h.add("admissionDate", a.get("admitted"));
        h.addProperty("admissionDateUTC", LocalDateTime.parse(a.get("admitted").getAsString()).format(form));
        return h;
    }

    // The admitted patient's results in the collection (one service's, when given), newest first.
    private static List<JsonObject> results(Backend b, JsonObject a, String collection, String date, String serviceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a == null ? new JsonArray() : b.data.getAsJsonArray(collection)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("mrno").equals(a.get("mrno")) && (serviceId.isEmpty() || r.get("serviceId").getAsString().equals(serviceId))) out.add(r);
        }
        out.sort(Comparator.comparing((JsonObject r) -> r.get(date).getAsString()).reversed());
        return out;
    }

    // A result needs a review when its variation is not normal; once reviewed, only its reviewer may change it.
    private static boolean mayReview(JsonObject r, JsonObject doctor) {
        String variation = r.get("variation").getAsString();
        return !variation.isEmpty() && !variation.equalsIgnoreCase("Normal")
                && (!r.has("reviewerId") || r.get("reviewerId").getAsString().equals(doctor.get("physicianId").getAsString()));
    }

    private static JsonObject labRow(Backend b, Backend.Call call, JsonObject r, boolean withTest) throws Backend.Failure {
        String variation = r.get("variation").getAsString();
        JsonObject row = new JsonObject();
        if (withTest) {
            row.add("serviceId", r.get("serviceId"));
            row.add("testName", r.get("testName"));
            row.add("normalRange", r.get("normalRange"));
        }
        row.add("invPatTestResultId", r.get("invPatientBillingId"));
        row.add("patientBillId", r.get("invPatientBillingId"));
        row.add("resultValue", r.get("result"));
        row.add("variation", r.get("variation"));
        row.add("isCultureService", r.get("isCultureService"));
        row.add("hospitalId", r.get("hospitalId"));
        row.add("locationCode", r.get("locationCode"));
        row.add("entryDate", r.get("testDateTime"));
        row.addProperty("entryDateUTC", LocalDateTime.parse(r.get("testDateTime").getAsString()).format(APP_TIME));
        row.addProperty("isReviewRequried", !variation.isEmpty() && !variation.equalsIgnoreCase("Normal"));
        row.addProperty("allowReview", mayReview(r, Doctor.doctor(b, call)));
        row.addProperty("isReview", r.has("reviewedAt"));
        row.addProperty("reviewedBy", r.has("reviewedBy") ? r.get("reviewedBy").getAsString() : "");
        row.addProperty("reviewedDateUTC", r.has("reviewedAt") ? LocalDateTime.parse(r.get("reviewedAt").getAsString()).format(APP_TIME) : "");
        row.addProperty("remark", r.has("reviewRemark") ? r.get("reviewRemark").getAsString() : "");
        return row;
    }

    private static List<JsonObject> radiologyRows(List<JsonObject> found) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : found) {
            JsonObject m = r.deepCopy();
            for (String field : new String[]{"orderDate", "entryDate", "releasedDate", "verifyDate"}) {
                m.addProperty(field + "UTC", LocalDateTime.parse(r.get(field).getAsString()).format(APP_TIME));
            }
            rows.add(m);
        }
        return rows;
    }

    // The stored operation record of one of the admission's surgeries, or null.
    private static JsonObject report(Backend b, JsonObject a, JsonObject surgery) {
        for (JsonElement e : b.data.getAsJsonArray("surgeryReports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("visitNumber").equals(a.get("visitNumber")) && r.get("name").equals(surgery.get("name"))) return r;
        }
        return null;
    }

    // One page (CurrentPage counts from 0) of the rows into holder[key]; the answer's status is
    // false when the page is empty.
    private static JsonObject page(JsonObject holder, String key, List<JsonObject> rows, Backend.Call call) {
        int from = (call.param("CurrentPage").isEmpty() ? 0 : Integer.parseInt(call.param("CurrentPage"))) * Doctor.PAGE;
        JsonArray items = new JsonArray();
        rows.subList(Math.min(from, rows.size()), Math.min(from + Doctor.PAGE, rows.size())).forEach(items::add);
        holder.add(key, items);
        JsonObject d = new JsonObject();
        d.addProperty("status", String.valueOf(!items.isEmpty()));
        if (items.isEmpty()) d.addProperty("statusMsg", "No records found.");
        d.addProperty("totalRecords", rows.size());
        return d;
    }
}
