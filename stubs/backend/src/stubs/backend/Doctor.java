// Part of the backend stand-in (see Backend.java): the signed-in doctor's side, over the seed's
// admissions (in-patients, some high-care), appointments and lab results. The dashboard call
// (DoctorHomeScreen/Mob_GetDoctorHomeScreenDetail) answers the doctor's profile and the first rows
// of each card; the lists (CurrentInPatients/Mob_CurrentInPatientsList,
// HighCarePatients/Mob_HighCarePatients, CriticalOutPatients/Mob_CriticalOutPatientsList) come in
// pages of ten; one admission's details come from CurrentInPatients/Mob_CurrentInPatientDetails.
// A critical out-patient is a patient not admitted under the doctor with a result the doctor
// ordered whose variation is "Critical"; Laboratory/Mob_GetLaboratorydetails lists a patient's
// results (MRNO) for the doctor, newest first. PatientEMR/MobPatient_EMR_Record sums up one
// admission's record (VisitNo): the latest vitals, lab counts per variation, radiology,
// medication, notes awaiting countersign and procedures done or charted; DoctorVital/Mob_VitalDetails
// the latest of each vital charted in it, flagged against its normal range, and
// DoctorVital/Mob_VitalHistory one vital's readings (ServiceId); ClinicalNotes/Mob_ClinicalNotes the
// admission's notes of one author category (doctor, nurse, other), optionally of one template, and
// Mob_ClinicalNotesTemplateList the templates its notes use. The profile's department and
// designation are its physician's in the seed.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Doctor {
    private Doctor() {}

    static final int PAGE = 10, CARD_ROWS = 3;
    private static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

    static void register(Backend b) {
        b.route("/api/DoctorHomeScreen/Mob_GetDoctorHomeScreenDetail", true, call -> {
            JsonObject doctor = doctor(b, call);
            JsonObject home = new JsonObject();
            home.add("upcomingAppointmentList", appointments(b, doctor, false));
            home.add("vcUpcomingAppointmentList", appointments(b, doctor, true));
            home.add("currentInPatientList", first(inPatients(b, doctor, false)));
            home.add("criticalOutPatientList", first(criticalOutPatients(b, doctor)));
            home.add("highCarePatientList", first(inPatients(b, doctor, true)));
            home.add("doctorProfile", profile(b, doctor));
            JsonObject d = new JsonObject();
            d.addProperty("status", "true");
            d.add("doctorHomeScreen", home);
            return Backend.envelope(d);
        });
        b.route("/api/CurrentInPatients/Mob_CurrentInPatientsList", true,
                call -> page("currentInPatientList", inPatients(b, doctor(b, call), false), call));
        b.route("/api/HighCarePatients/Mob_HighCarePatients", true,
                call -> page("highCarePatients", inPatients(b, doctor(b, call), true), call));
        b.route("/api/CriticalOutPatients/Mob_CriticalOutPatientsList", true,
                call -> page("criticalPatientsDetails", criticalOutPatients(b, doctor(b, call)), call));
        b.route("/api/CurrentInPatients/Mob_CurrentInPatientDetails", true, call -> {
            JsonObject doctor = doctor(b, call);
            JsonObject d = new JsonObject();
            for (JsonObject a : admissions(b, doctor)) {
                JsonObject row = inPatient(b, a);
                if (!a.get("visitNumber").getAsString().equals(call.param("VisitNo"))
                        || !row.get("hospitalId").getAsString().equals(call.param("HospitalId"))) continue;
                LocalDateTime admitted = LocalDateTime.parse(a.get("admitted").getAsString());
                row.add("diagnosis", a.get("diagnosis"));
                row.add("surgery", a.get("surgery"));
                boolean out = !a.get("discharge").isJsonNull();
                row.addProperty("dischargeDateUTC", out ? LocalDateTime.parse(a.get("discharge").getAsString()).format(APP_TIME) : "");
                row.addProperty("losDays", ChronoUnit.DAYS.between(admitted.toLocalDate(), out ? LocalDate.parse(a.get("discharge").getAsString().substring(0, 10)) : LocalDate.now()));
                d.addProperty("status", "true");
                d.add("currentPatientsDetails", row);
                return Backend.envelope(d);
            }
            d.addProperty("status", "false");
            d.addProperty("statusMsg", "No such admission.");
            return Backend.envelope(d);
        });
        b.route("/api/PatientEMR/MobPatient_EMR_Record", true, call -> emr(b, doctor(b, call), call.param("VisitNo")));
        b.route("/api/DoctorVital/Mob_VitalDetails", true, call -> vitals(b, doctor(b, call), call, 0));
        b.route("/api/DoctorVital/Mob_VitalHistory", true, call -> vitals(b, doctor(b, call), call, Integer.parseInt(call.param("ServiceId"))));
        b.route("/api/ClinicalNotes/Mob_ClinicalNotes", true, call -> {
            JsonObject a = admission(b, doctor(b, call), call.param("VisitNo"));
            List<JsonObject> found = new ArrayList<>();
            if (a != null) {
                for (JsonElement e : a.getAsJsonArray("notes")) {
                    JsonObject n = e.getAsJsonObject();
                    String template = call.param("TemplateName");
                    if (!n.get("category").getAsString().equals(call.param("CategoryType"))
                            || (!template.isEmpty() && !n.get("template").getAsString().equalsIgnoreCase(template))) continue;
                    JsonObject m = new JsonObject();
                    m.addProperty("templateName", n.get("template").getAsString());
                    m.addProperty("employeeName", n.get("author").getAsString());
                    m.addProperty("chiefComplaint", n.get("complaint").getAsString());
                    m.addProperty("entryDate", n.get("at").getAsString());
                    m.addProperty("entryDateUTC", LocalDateTime.parse(n.get("at").getAsString()).format(APP_TIME));
                    m.addProperty("isCounterSigned", n.get("counterSigned").getAsBoolean());
                    found.add(m);
                }
            }
            found.sort(Comparator.comparing((JsonObject m) -> m.get("entryDate").getAsString()).reversed());
            return page("clinicalNotesData", found, call);
        });
        b.route("/api/ClinicalNotes/Mob_ClinicalNotesTemplateList", true, call -> {
            JsonObject a = admission(b, doctor(b, call), call.param("VisitNo"));
            JsonArray templates = new JsonArray();
            List<String> seen = new ArrayList<>();
            if (a != null) {
                for (JsonElement e : a.getAsJsonArray("notes")) {
                    String t = e.getAsJsonObject().get("template").getAsString();
                    if (seen.contains(t)) continue;
                    seen.add(t);
                    JsonObject m = new JsonObject();
                    m.addProperty("templateName", t);
                    templates.add(m);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("status", String.valueOf(!templates.isEmpty()));
            d.add("templateList", templates);
            return Backend.envelope(d);
        });
        b.route("/api/Laboratory/Mob_GetLaboratorydetails", true, call -> {
            doctor(b, call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("labResults")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                if (!r.get("mrno").getAsString().equals(call.param("MRNO"))) continue;
                r.addProperty("testDateTimeUTC", LocalDateTime.parse(r.get("testDateTime").getAsString()).format(APP_TIME));
                found.add(r);
            }
            found.sort(Comparator.comparing((JsonObject r) -> r.get("testDateTime").getAsString()).reversed());
            return page("laboratoryList", found, call);
        });
    }

    // The latest of each section of one admission's record: vitals, notes and procedures kept
    // with the admission; lab counts per variation, radiology and medication of the patient.
    private static JsonObject emr(Backend b, JsonObject doctor, String visitNo) {
        JsonObject d = new JsonObject();
        JsonObject a = null;
        for (JsonObject x : admissions(b, doctor)) if (x.get("visitNumber").getAsString().equals(visitNo)) a = x;
        if (a == null) {
            d.addProperty("status", false);
            d.addProperty("statusMsg", "No record for this visit.");
            return Backend.envelope(d);
        }
        String mrno = a.get("mrno").getAsString();
        d.addProperty("status", true);
        JsonObject vitals = latest(a.getAsJsonArray("vitals"), "at");
        if (vitals != null) {
            JsonObject v = new JsonObject();
            v.addProperty("entryDateUTC", LocalDateTime.parse(vitals.get("at").getAsString()).format(APP_TIME));
            JsonArray rows = new JsonArray();
            for (String name : new String[]{"Temperature", "Pulse", "Respiration", "O2 Saturation", "BP"}) {
                JsonObject r = new JsonObject();
                r.addProperty("testName", name);
                r.addProperty("value", vitals.get(name).getAsString());
                rows.add(r);
            }
            v.add("vitalRecord", rows);
            d.add("vital", v);
        }
        Map<String, Integer> labCounts = new LinkedHashMap<>();
        String labAt = null;
        for (JsonElement e : b.data.getAsJsonArray("labResults")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("mrno").getAsString().equals(mrno)) continue;
            labCounts.merge(r.get("variation").getAsString().isEmpty() ? "Normal" : r.get("variation").getAsString(), 1, Integer::sum);
            if (labAt == null || labAt.compareTo(r.get("testDateTime").getAsString()) < 0) labAt = r.get("testDateTime").getAsString();
        }
        if (labAt != null) {
            JsonObject lab = new JsonObject();
            lab.addProperty("entryDateUTC", LocalDateTime.parse(labAt).format(APP_TIME));
            JsonArray counts = new JsonArray();
            labCounts.forEach((variation, n) -> {
                JsonObject c = new JsonObject();
                c.addProperty("variation", variation);
                c.addProperty("count", n);
                counts.add(c);
            });
            lab.add("laboratory", counts);
            d.add("laboratoryRecord", lab);
        }
        int radiology = 0;
        String radiologyAt = null;
        for (JsonElement e : b.data.getAsJsonArray("radiologyResults")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("mrno").getAsString().equals(mrno)) continue;
            radiology++;
            if (radiologyAt == null || radiologyAt.compareTo(r.get("entryDate").getAsString()) < 0) radiologyAt = r.get("entryDate").getAsString();
        }
        if (radiologyAt != null) {
            JsonObject r = new JsonObject();
            r.addProperty("count", radiology);
            r.addProperty("entryDateUTC", LocalDateTime.parse(radiologyAt).format(APP_TIME));
            d.add("radiologyRecord", r);
        }
        Map<String, Integer> medCounts = new LinkedHashMap<>();
        String medAt = null;
        for (JsonElement e : b.data.getAsJsonArray("medications")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("mrno").getAsString().equals(mrno)) continue;
            String kind = m.get("isEndingSoon").getAsString().equals("true") ? "EndingSoon" : m.get("isOngoingMedicine").getAsString().equals("true") ? "Ongoing" : "Completed";
            medCounts.merge(kind, 1, Integer::sum);
            if (medAt == null || medAt.compareTo(m.get("startDate").getAsString()) < 0) medAt = m.get("startDate").getAsString();
        }
        if (medAt != null) {
            JsonObject m = new JsonObject();
            m.addProperty("adminDateUTC", LocalDate.parse(medAt).atStartOfDay().format(APP_TIME));
            JsonArray counts = new JsonArray();
            medCounts.forEach((kind, n) -> {
                JsonObject c = new JsonObject();
                c.addProperty("medication", kind);
                c.addProperty("count", n);
                counts.add(c);
            });
            m.add("medication", counts);
            d.add("medicationRecord", m);
        }
        if (!a.getAsJsonArray("notes").isEmpty()) {
            int unsigned = 0;
            for (JsonElement n : a.getAsJsonArray("notes")) if (!n.getAsJsonObject().get("counterSigned").getAsBoolean()) unsigned++;
            JsonObject notes = new JsonObject();
            notes.addProperty("counterSign", String.valueOf(unsigned));
            d.add("clinicalNotesRecord", notes);
        }
        Map<String, Integer> surgeries = new LinkedHashMap<>();
        for (JsonElement s : a.getAsJsonArray("surgeries")) surgeries.merge(s.getAsJsonObject().get("status").getAsString(), 1, Integer::sum);
        JsonArray surgical = new JsonArray();
        surgeries.forEach((status, n) -> {
            JsonObject c = new JsonObject();
            c.addProperty("surgeryStatus", status);
            c.addProperty("count", String.valueOf(n));
            surgical.add(c);
        });
        d.add("surgicalRecord", surgical);
        return Backend.envelope(d);
    }

    // The vitals charted in an admission (service id, name, normal range): serviceId 0 answers the
    // latest of each, another the history of that one, newest first.
    private static final String[][] VITALS = {
            {"6001", "Temperature", "36.1 - 37.5"}, {"6002", "Pulse", "60 - 100"}, {"6003", "Respiration", "12 - 20"},
            {"6004", "O2 Saturation", "95 - 100"}, {"6005", "BP", "90 - 139"}};

    private static JsonObject vitals(Backend b, JsonObject doctor, Backend.Call call, int serviceId) {
        JsonObject a = null;
        for (JsonObject x : admissions(b, doctor)) {
            if (x.get("visitNumber").getAsString().equals(call.param("VisitNo")) && x.get("mrno").getAsString().equals(call.param("MRNO"))) a = x;
        }
        JsonObject d = new JsonObject();
        if (a == null) {
            d.addProperty("status", "false");
            d.addProperty("statusMsg", "No vitals for this visit.");
            return Backend.envelope(d);
        }
        JsonObject details = patient(b.find("patients", "mrno", a.get("mrno").getAsString()));
        details.addProperty("location", a.get("nursingStation").getAsString());
        List<JsonObject> charted = new ArrayList<>();
        a.getAsJsonArray("vitals").forEach(e -> charted.add(e.getAsJsonObject()));
        charted.sort(Comparator.comparing((JsonObject v) -> v.get("at").getAsString()).reversed());
        JsonArray rows = new JsonArray();
        for (String[] vital : VITALS) {
            if (serviceId != 0 && serviceId != Integer.parseInt(vital[0])) continue;
            for (JsonObject v : charted) {
                String value = v.get(vital[1]).getAsString();
                String[] range = vital[2].split(" - ");
                double n = Double.parseDouble(value.split("/")[0]);
                JsonObject r = new JsonObject();
                r.addProperty("serviceId", Integer.parseInt(vital[0]));
                r.addProperty("testName", vital[1]);
                r.addProperty("value", value);
                r.addProperty("testDateUTC", LocalDateTime.parse(v.get("at").getAsString()).format(APP_TIME));
                r.addProperty("variation", n < Double.parseDouble(range[0]) || n > Double.parseDouble(range[1]) ? "Abnormal" : "Normal");
                r.addProperty("remark", "");
                rows.add(r);
                if (serviceId == 0) break;
            }
            if (serviceId != 0) {
                JsonObject history = new JsonObject();
                history.addProperty("testName", vital[1]);
                history.addProperty("normalRange", vital[2]);
                history.add("testHistory", rows);
                details.add("vitals", history);
            }
        }
        if (serviceId == 0) details.add("vitals", rows);
        d.addProperty("status", String.valueOf(details.has("vitals")));
        if (!details.has("vitals")) d.addProperty("statusMsg", "No such vital.");
        d.add(serviceId == 0 ? "vitalDetails" : "vitalHistory", details);
        return Backend.envelope(d);
    }

    static JsonObject admission(Backend b, JsonObject doctor, String visitNo) {
        for (JsonObject a : admissions(b, doctor)) if (a.get("visitNumber").getAsString().equals(visitNo)) return a;
        return null;
    }

    private static JsonObject latest(JsonArray items, String field) {
        JsonObject last = null;
        for (JsonElement e : items) {
            if (last == null || last.get(field).getAsString().compareTo(e.getAsJsonObject().get(field).getAsString()) < 0) last = e.getAsJsonObject();
        }
        return last;
    }

    // The signed-in user, who must be a doctor.
    static JsonObject doctor(Backend b, Backend.Call call) throws Backend.Failure {
        if (!call.session.doctor) throw Backend.failure(403, "message", "Authorization has been denied for this request.");
        return call.session.user;
    }

    private static List<JsonObject> admissions(Backend b, JsonObject doctor) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("admissions")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("physicianId").getAsString().equals(doctor.get("physicianId").getAsString())) out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject a) -> a.get("admitted").getAsString()).reversed());
        return out;
    }

    // The doctor's admissions still in hospital (only high-care ones when asked), newest first.
    private static List<JsonObject> inPatients(Backend b, JsonObject doctor, boolean highCareOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : admissions(b, doctor)) {
            if (a.get("discharge").isJsonNull() && (!highCareOnly || a.get("highCare").getAsBoolean())) out.add(inPatient(b, a));
        }
        return out;
    }

    private static JsonObject inPatient(Backend b, JsonObject a) {
        JsonObject p = b.find("patients", "mrno", a.get("mrno").getAsString());
        JsonObject place = b.data.getAsJsonObject("locationDetails").getAsJsonObject(a.get("locationId").getAsString());
        LocalDateTime admitted = LocalDateTime.parse(a.get("admitted").getAsString());
        JsonObject m = patient(p);
        m.addProperty("admissionDate", a.get("admitted").getAsString());
        m.addProperty("admissionDateUTC", admitted.format(APP_TIME));
        m.addProperty("bedNumber", a.get("bedNumber").getAsString());
        m.addProperty("hospitalId", place.get("hospitalId").getAsString());
        m.addProperty("locationCode", place.get("code").getAsString());
        m.addProperty("nursingStation", a.get("nursingStation").getAsString());
        m.addProperty("visitNumber", a.get("visitNumber").getAsInt());
        return m;
    }

    static JsonObject patient(JsonObject p) {
        JsonObject m = new JsonObject();
        m.addProperty("mrno", p.get("mrno").getAsString());
        m.addProperty("patientName", p.get("firstName").getAsString() + " " + p.get("lastName").getAsString());
        m.addProperty("gender", p.get("gender").getAsString());
        m.addProperty("age", Period.between(LocalDate.parse(p.get("dateOfBirth").getAsString()), LocalDate.now()).getYears() + " Y");
        return m;
    }

    // Patients not admitted under the doctor with a critical result the doctor ordered; the last
    // such result's time and place stand for their last visit. Latest first.
    private static List<JsonObject> criticalOutPatients(Backend b, JsonObject doctor) {
        List<String> admitted = new ArrayList<>();
        for (JsonObject a : inPatients(b, doctor, false)) admitted.add(a.get("mrno").getAsString());
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonElement e : b.data.getAsJsonArray("labResults")) {
            JsonObject r = e.getAsJsonObject();
            String mrno = r.get("mrno").getAsString();
            if (!r.has("physicianId") || !r.get("physicianId").getAsString().equals(doctor.get("physicianId").getAsString())
                    || !r.get("variation").getAsString().equalsIgnoreCase("Critical") || admitted.contains(mrno)) continue;
            if (!last.containsKey(mrno) || last.get(mrno).get("testDateTime").getAsString().compareTo(r.get("testDateTime").getAsString()) < 0) last.put(mrno, r);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : last.values()) {
            JsonObject m = patient(b.find("patients", "mrno", r.get("mrno").getAsString()));
            m.add("sex", m.remove("gender"));
            m.addProperty("hospitalId", r.get("hospitalId").getAsString());
            m.addProperty("lastVisitDateTime", r.get("testDateTime").getAsString());
            m.addProperty("lastVisitDateTimeUTC", LocalDateTime.parse(r.get("testDateTime").getAsString()).format(APP_TIME));
            for (JsonElement l : b.data.getAsJsonArray("locations")) {
                String id = l.getAsJsonObject().get("locationId").getAsString();
                if (b.data.getAsJsonObject("locationDetails").getAsJsonObject(id).get("code").getAsString().equals(r.get("locationCode").getAsString())) {
                    m.addProperty("location", l.getAsJsonObject().get("name").getAsString());
                }
            }
            out.add(m);
        }
        out.sort(Comparator.comparing((JsonObject m) -> m.get("lastVisitDateTime").getAsString()).reversed());
        return out;
    }

    // The doctor's booked appointments from now on (video ones or the others), soonest first.
    private static JsonArray appointments(Backend b, JsonObject doctor, boolean vc) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("physicianId").getAsString().equals(doctor.get("physicianId").getAsString()) && a.has("isVc") && (a.get("isVc").getAsInt() == 1) == vc
                    && a.has("start") && a.has("mrno") && a.get("status").getAsString().equals("Booked")
                    && LocalDateTime.parse(a.get("start").getAsString()).isAfter(LocalDateTime.now())) list.add(a);
        }
        list.sort(Comparator.comparing((JsonObject a) -> a.get("start").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) out.add(appointment(b, a));
        return out;
    }

    // One of the doctor's appointments as UpcomingAppointmentList reads it.
    static JsonObject appointment(Backend b, JsonObject a) {
        JsonObject physician = b.find("physicians", "physicianId", a.get("physicianId").getAsString());
        JsonObject location = b.find("locations", "locationId", physician.get("locationId").getAsString());
        JsonObject m = patient(b.find("patients", "mrno", a.get("mrno").getAsString()));
        m.add("patientGender", m.remove("gender"));
        m.remove("age");
        m.addProperty("patientAge", Period.between(LocalDate.parse(b.find("patients", "mrno", a.get("mrno").getAsString()).get("dateOfBirth").getAsString()), LocalDate.now()).getYears());
        m.addProperty("apptAllocationId", a.get("apptAllocationId").getAsInt());
        m.addProperty("allocationDate", a.get("start").getAsString());
        m.addProperty("allocationDateUTC", LocalDateTime.parse(a.get("start").getAsString()).format(APP_TIME));
        m.addProperty("appointmentStatus", a.get("status").getAsString());
        m.addProperty("doctorName", physician.get("name").getAsString());
        m.addProperty("duration", physician.get("slotMinutes").getAsInt());
        m.addProperty("locationName", location.get("name").getAsString());
        m.addProperty("paymentStatus", a.has("paymentStatus") && a.get("paymentStatus").getAsString().equals("Paid"));
        m.addProperty("tokenNo", a.get("apptAllocationId").getAsString());
        m.addProperty("isVc", a.get("isVc").getAsInt());
        // The patient's last visit before this one: a follow-up when it was with this doctor.
        JsonObject last = null;
        for (JsonElement v : b.data.getAsJsonArray("visits")) {
            JsonObject visit = v.getAsJsonObject();
            if (visit.get("mrno").equals(a.get("mrno")) && (last == null || last.get("from").getAsString().compareTo(visit.get("from").getAsString()) < 0)) last = visit;
        }
        JsonObject lastDoctor = last == null ? null : b.find("physicians", "physicianId", last.get("physicianId").getAsString());
        m.addProperty("isFollowUp", last != null && last.get("physicianId").equals(physician.get("physicianId")));
        m.addProperty("lastVisitedDoctorName", last == null ? "" : lastDoctor.get("name").getAsString());
        m.addProperty("lastVisitedDepartment", last == null ? "" : b.find("specialities", "specialityId", lastDoctor.get("specialityId").getAsString()).get("name").getAsString());
        m.addProperty("lastVisitedDateUTC", last == null ? "" : LocalDateTime.parse(last.get("from").getAsString()).format(APP_TIME));
        DoctorVideoConsult.addVcFields(b, a, m);
        return m;
    }

    private static JsonObject profile(Backend b, JsonObject doctor) {
        JsonObject physician = b.find("physicians", "physicianId", doctor.get("physicianId").getAsString());
        String speciality = b.find("specialities", "specialityId", physician.get("specialityId").getAsString()).get("name").getAsString();
        JsonObject m = new JsonObject();
        m.addProperty("doctorName", physician.get("name").getAsString());
        m.addProperty("employeeId", doctor.get("employeeId").getAsString());
        JsonArray list = new JsonArray();
        list.add(speciality);
        m.add("speciality", list);
        JsonArray department = new JsonArray();
        department.add(physician.get("department").getAsString());
        m.add("department", department);
        JsonArray designation = new JsonArray();
        designation.add(physician.get("designation").getAsString());
        m.add("designation", designation);
        return m;
    }

    private static JsonArray first(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.stream().limit(CARD_ROWS).forEach(a::add);
        return a;
    }

    // One page (CurrentPage counts from 0) under the key; status is false when there is nothing.
    private static JsonObject page(String key, List<JsonObject> rows, Backend.Call call) {
        int from = (call.param("CurrentPage").isEmpty() ? 0 : Integer.parseInt(call.param("CurrentPage"))) * PAGE;
        JsonArray items = new JsonArray();
        rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size())).forEach(items::add);
        JsonObject d = new JsonObject();
        d.addProperty("status", String.valueOf(!items.isEmpty()));
        if (items.isEmpty()) d.addProperty("statusMsg", "No records found.");
        d.addProperty("totalRecords", rows.size());
        d.add(key, items);
        return Backend.envelope(d);
    }
}
