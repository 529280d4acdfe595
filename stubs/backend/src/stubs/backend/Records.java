// Part of the backend stand-in (see Backend.java): the patient's records, over the seed's visits
// and what each visit holds (its medication, orders, reports and invoices), so that every screen
// shows the same visit: the medication lists and refill requests (Medication/*), the timeline and
// its year/month/speciality filter, a visit's details, medical reports, sick leave, medical
// report requests and invoices (Timeline/*), and the service reports of a visit (Report/*). Each
// document is written from the visit's stored record.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

final class Records {
    private Records() {}

    static void register(Backend b) {
        b.files("/Reports/Visit/", "application/pdf", name -> visitPdf(b, name));

        // IsOngoing 1 the current list, 0 the past one. Both answers tell the refill card the same: it
        // shows while the patient has current medication, and can be tapped until a refill is
        // requested and not yet handled.
        b.route("/api/Medication/Mob_GetMedication", true, call -> {
            boolean ongoing = call.param("IsOngoing").equals("1");
            JsonArray list = new JsonArray();
            for (JsonObject m : of(b, "medications", mrno(call))) {
                if (m.get("isOngoingMedicine").getAsBoolean() == ongoing) list.add(medication(m));
            }
            JsonObject data = status(!list.isEmpty());
            data.add("medicationList", list);
            data.addProperty("totalRecords", String.valueOf(list.size()));
            JsonObject profile = b.data.getAsJsonObject("profiles").getAsJsonObject(mrno(call));
            boolean refillable = !currentMedication(b, mrno(call)).isEmpty();
            data.addProperty("isEnableRefillRequest", refillable && pendingRefill(b, mrno(call)) == null);
            data.addProperty("isShowRefillRequest", refillable);
            data.addProperty("homeAddress", profile == null ? "" : profile.get("address").getAsString());
            data.addProperty("phoneNumber", patient(b, call).get("phone").getAsString());
            return Backend.envelope(data);
        });

        // MedicationDeliveryType 1 home delivery (to the profile's address), 2 pick-up at the hospital.
        b.route("/api/Medication/Mob_MedicationRefillRequest", true, call -> {
            String mrno = mrno(call);
            String type = call.param("MedicationDeliveryType");
            JsonObject data;
            if (pendingRefill(b, mrno) != null) {
                data = message(false, "A refill request is already being processed.");
            } else if (!type.equals("1") && !type.equals("2")) {
                data = message(false, "Choose home delivery or pick-up.");
            } else {
                JsonArray items = currentMedication(b, mrno);
                if (items.isEmpty()) {
                    data = message(false, "There is no current medication to refill.");
                } else {
                    JsonObject r = new JsonObject();
                    r.addProperty("mrno", mrno);
                    r.addProperty("deliveryType", Integer.parseInt(type));
                    r.addProperty("address", type.equals("1") ? b.data.getAsJsonObject("profiles").getAsJsonObject(mrno).get("address").getAsString() : "");
                    r.add("medications", items);
                    r.addProperty("requestedAt", LocalDateTime.now().withNano(0).toString());
                    r.addProperty("status", "Requested");
                    b.data.getAsJsonArray("refillRequests").add(r);
                    data = message(true, "Your refill request has been sent.");
                }
            }
            return Backend.envelope(data);
        });

        // Newest first; Year "" or Month 0/"" or Speciality "" filter nothing. CurrentPage counts from 0.
        b.route("/api/Timeline/Mob_GetPatientTimelineOverview", true, call -> {
            List<JsonObject> visits = new ArrayList<>();
            for (JsonObject v : of(b, "visits", mrno(call))) {
                LocalDateTime from = LocalDateTime.parse(v.get("from").getAsString());
                String month = call.param("Month");
                if (!call.param("Year").isEmpty() && !call.param("Year").equals(String.valueOf(from.getYear()))) continue;
                if (!month.isEmpty() && !month.equals("0") && Integer.parseInt(month) != from.getMonthValue()) continue;
                if (!call.param("Speciality").isEmpty() && !call.param("Speciality").equalsIgnoreCase(speciality(b, v))) continue;
                visits.add(v);
            }
            visits.sort((x, y) -> y.get("from").getAsString().compareTo(x.get("from").getAsString()));
            int page = call.param("CurrentPage").isEmpty() ? 0 : Integer.parseInt(call.param("CurrentPage"));
            JsonArray rows = new JsonArray();
            for (int i = page * PAGE; i < Math.min(visits.size(), (page + 1) * PAGE); i++) rows.add(visit(b, visits.get(i)));
            JsonObject overview = new JsonObject();
            overview.add("year", years(of(b, "visits", mrno(call))));
            overview.add("patientTimeline", rows);
            JsonObject data = status(!rows.isEmpty());
            data.add("timelineOverView", overview);
            data.addProperty("totalRecords", String.valueOf(visits.size()));
            if (rows.isEmpty()) data.addProperty("statusMsg", "No visits found.");
            return Backend.envelope(data);
        });

        // The years with visits, each with its months, and the specialities seen.
        b.route("/api/Timeline/Mob_TimelineFilter", true, call -> {
            JsonArray specialities = new JsonArray();
            for (JsonObject v : of(b, "visits", mrno(call))) {
                if (!specialities.contains(new com.google.gson.JsonPrimitive(speciality(b, v)))) specialities.add(speciality(b, v));
            }
            JsonArray yearList = years(of(b, "visits", mrno(call)));
            JsonObject data = status(!yearList.isEmpty());
            data.add("year", yearList);
            data.add("speciality", specialities);
            return Backend.envelope(data);
        });
        // A visit's details (form fields). A discharged stay answers its discharge summary's path;
        // otherwise the complaint, diagnosis and plan, vital signs, summary and invoice link.
        b.route("/api/Timeline/Mob_GetPatientTimelineDetail", true, call -> {
            JsonObject r = record(b, call);
            if (call.param("IsDischarged").equalsIgnoreCase("true")) {
                if (!r.has("dischargeSummary")) return Backend.envelope(message(false, "No discharge summary for this visit."));
                JsonObject data = status(true);
                data.addProperty("filePath", pdfPath(r, "discharge-summary"));
                return Backend.envelope(data);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("mrno", r.get("mrno").getAsString());
            for (String k : new String[]{"chiefComplaint", "diagnosisNPlan", "visitSummary"}) detail.add(k, r.get(k).deepCopy());
            for (JsonElement e : detail.getAsJsonArray("diagnosisNPlan")) utcDates(e.getAsJsonObject().getAsJsonArray("headingDetails"), "proposedDate");
            JsonArray vitals = r.getAsJsonArray("vitalSigns").deepCopy();
            utcDates(vitals, "entryDate");
            detail.add("vitalSigns", vitals);
            if (!r.getAsJsonArray("invoices").isEmpty()) detail.addProperty("invoiceUrl", b.baseUrl() + "/" + pdfPath(r, "invoices"));
            JsonObject data = status(true);
            data.add("timelineDetail", detail);
            return Backend.envelope(data);
        });

        // The medication prescribed at the visit.
        b.route("/api/Timeline/Mob_GetPatientTimelineMedication", true, call -> {
            JsonObject r = record(b, call);
            JsonArray details = new JsonArray();
            for (JsonObject m : of(b, "medications", r.get("mrno").getAsString())) {
                if (!m.has("visitNo") || m.get("visitNo").getAsInt() != r.get("visitNo").getAsInt()) continue;
                JsonObject d = new JsonObject();
                d.addProperty("medicineName", m.get("medicationName").getAsString());
                d.addProperty("medicineNameExt", m.get("frequency").getAsString() + ", " + m.get("timeOfMed").getAsString());
                for (String k : new String[]{"startDate", "endDate"}) {
                    d.addProperty(k, m.get(k).getAsString());
                    d.addProperty(k + "UTC", java.time.LocalDate.parse(m.get(k).getAsString()).atStartOfDay().format(UTC_TIME));
                }
                details.add(d);
            }
            JsonObject data = status(!details.isEmpty());
            if (details.isEmpty()) {
                data.addProperty("statusMsg", "No medication was prescribed at this visit.");
            } else {
                JsonObject group = new JsonObject();
                group.addProperty("title", "Prescribed medication");
                group.add("medicationDetails", details);
                JsonArray groups = new JsonArray();
                groups.add(group);
                data.add("medicationDetails", groups);
            }
            return Backend.envelope(data);
        });

        // The orders (laboratory, radiology) placed at the visit.
        b.route("/api/Timeline/Mob_GetPatientTimelineDetailCpoe", true, call -> {
            JsonArray orders = record(b, call).getAsJsonArray("orders").deepCopy();
            for (JsonElement e : orders) utcDates(e.getAsJsonObject().getAsJsonArray("headingDetails"), "proposedDate");
            JsonObject data = status(true);
            data.add("cpoe", orders);
            return Backend.envelope(data);
        });

        b.route("/api/Timeline/Mob_GetMedicalReportAvailability", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : record(b, call).getAsJsonArray("reports")) {
                JsonObject m = new JsonObject();
                m.addProperty("reportName", e.getAsJsonObject().get("reportName").getAsString());
                m.addProperty("isReportAvailable", e.getAsJsonObject().get("available").getAsBoolean());
                list.add(m);
            }
            JsonObject data = status(!list.isEmpty());
            data.add("reportAvailabilityList", list);
            return Backend.envelope(data);
        });
        b.route("/api/Timeline/Mob_GetBriefMedicalReport", true, call -> report(b, call, "BRIEF MEDICAL REPORT"));
        b.route("/api/Timeline/Mob_GetMedicalReport", true, call -> report(b, call, "DETAILED MEDICAL REPORT"));

        b.route("/api/Timeline/Mob_GetSickLeaveReport", true, call -> {
            JsonObject r = record(b, call);
            JsonArray list = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("sickLeave")) {
                JsonObject m = new JsonObject();
                m.addProperty("mrno", r.get("mrno").getAsString());
                m.addProperty("leaveDate", e.getAsJsonObject().get("leaveDate").getAsString() + "T00:00:00"); // as TimeLineReportResults parses it
                m.addProperty("filePath", pdfPath(r, "sick-leave-" + e.getAsJsonObject().get("leaveDate").getAsString()));
                list.add(m);
            }
            JsonObject data = status(!list.isEmpty());
            data.add("sickLeaveReportList", list);
            return Backend.envelope(data);
        });

        // Report/*: the service reports of a visit (its count, the list) and one report's findings.
        b.route("/api/Report/Mob_GetServiceReportCount", true, call -> {
            int n = record(b, call).getAsJsonArray("serviceReports").size();
            JsonObject data = status(n > 0);
            data.addProperty("count", n);
            return Backend.envelope(data);
        });
        b.route("/api/Report/Mob_GetServiceReportList", true, call -> {
            JsonObject r = record(b, call);
            JsonArray list = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("serviceReports")) {
                JsonObject s = e.getAsJsonObject();
                LocalDateTime at = LocalDateTime.parse(s.get("reportDate").getAsString());
                JsonObject m = new JsonObject();
                m.addProperty("invPatientBillingId", s.get("invPatientBillingId").getAsInt());
                m.addProperty("testName", s.get("testName").getAsString());
                m.addProperty("testDate", at.toLocalDate().toString());
                m.addProperty("testDateTimeUTC", at.format(UTC_TIME));
                m.addProperty("locationCode", visit(b, b.find("visits", "visitNo", r.get("visitNo").getAsString())).get("locationCode").getAsString());
                m.addProperty("hospitalId", call.param("HospitalId"));
                list.add(m);
            }
            JsonObject data = status(!list.isEmpty());
            data.add("reportList", list);
            data.addProperty("totalRecords", String.valueOf(list.size()));
            if (list.isEmpty()) data.addProperty("statusMsg", "No service reports for this visit.");
            return Backend.envelope(data);
        });
        b.route("/api/Report/Mob_GetServiceReportDetail", true, call -> {
            for (JsonElement e : b.data.getAsJsonArray("visitRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("mrno").getAsString().equals(call.session.user.get("mrno").getAsString())) continue;
                for (JsonElement s : r.getAsJsonArray("serviceReports")) {
                    if (s.getAsJsonObject().get("invPatientBillingId").getAsString().equals(call.param("InvPatientBillingId"))) {
                        JsonObject data = status(true);
                        data.add("result", s.getAsJsonObject().get("findings").deepCopy());
                        return Backend.envelope(data);
                    }
                }
            }
            return Backend.envelope(message(false, "No such report."));
        });

        // A request for a visit's medical documents (form fields: the visit, a "true" per document
        // type, and an email or mobile to send them to); it lists with its state until handled.
        b.route("/api/Timeline/Mob_SaveMedicalReportRequest", true, call -> {
            JsonObject r = record(b, call);
            JsonArray types = new JsonArray();
            for (String[] t : REPORT_TYPES) if (call.param(t[0]).equalsIgnoreCase("true")) types.add(t[1]);
            if (types.isEmpty()) return Backend.envelope(message(false, "Choose at least one type of report."));
            if (call.param("email").isEmpty() && call.param("Mobile").isEmpty()) return Backend.envelope(message(false, "Enter an email or a mobile number."));
            JsonObject q = new JsonObject();
            q.addProperty("mrno", r.get("mrno").getAsString());
            q.addProperty("visitNo", r.get("visitNo").getAsInt());
            q.add("types", types);
            q.addProperty("email", call.param("email"));
            q.addProperty("mobile", call.param("Mobile"));
            q.addProperty("requestedAt", LocalDateTime.now().withNano(0).toString());
            q.addProperty("status", "Requested");
            b.data.getAsJsonArray("medicalReportRequests").add(q);
            return Backend.envelope(message(true, "Your request has been received."));
        });
        b.route("/api/Timeline/Mob_GetAllMedicalReportRequest", true, call -> {
            List<JsonObject> requests = of(b, "medicalReportRequests", mrno(call));
            requests.sort((x, y) -> y.get("requestedAt").getAsString().compareTo(x.get("requestedAt").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject q : requests) {
                JsonObject m = new JsonObject();
                m.addProperty("mrno", q.get("mrno").getAsString());
                m.addProperty("visitNo", q.get("visitNo").getAsInt());
                m.addProperty("patFinEncounterId", q.get("visitNo").getAsInt());
                m.addProperty("email", q.get("email").getAsString());
                m.addProperty("mobile", q.get("mobile").getAsString());
                m.addProperty("requestDate", q.get("requestedAt").getAsString());
                m.addProperty("requestDateUTC", LocalDateTime.parse(q.get("requestedAt").getAsString()).format(UTC_TIME));
                List<String> names = new ArrayList<>();
                q.getAsJsonArray("types").forEach(t -> names.add(t.getAsString()));
                m.addProperty("typeOfReport", String.join(", ", names) + " (" + q.get("status").getAsString() + ")");
                list.add(m);
            }
            JsonObject data = status(true);
            data.add("medicalReportRequestList", list);
            return Backend.envelope(data);
        });
    }

    // The request's switches, in MedicalReportActivity's order, and the documents they stand for.
    static final String[][] REPORT_TYPES = {{"MedicalReportEng", "Medical report (English)"}, {"MedicalReportArb", "Medical report (Arabic)"},
            {"DischargeSummary", "Discharge summary"}, {"SickLeave", "Sick leave"}, {"LabReport", "Laboratory report"},
            {"RedioImgReport", "Radiology images"}, {"RedioCDReport", "Radiology CD"}};

    static final int PAGE = 10;

    // The visit the call names (VisitNo, else PatFinEncounterId), which must be the patient's own.
    static JsonObject record(Backend b, Backend.Call call) throws Backend.Failure {
        String visitNo = call.param("VisitNo").isEmpty() ? call.param("PatFinEncounterId") : call.param("VisitNo");
        JsonObject r = b.find("visitRecords", "visitNo", visitNo);
        if (r == null || !r.get("mrno").getAsString().equals(call.session.user.get("mrno").getAsString())) {
            throw Backend.failure(400, "message", "No such visit.");
        }
        return r;
    }

    // A visit document's PDF path: Reports/Visit/<mrno>/<visitNo>/<name>.pdf.
    static String pdfPath(JsonObject record, String name) {
        return "Reports/Visit/" + record.get("mrno").getAsString() + "/" + record.get("visitNo").getAsString() + "/" + name.toLowerCase().replace(' ', '-') + ".pdf";
    }

    // The one-page PDF of a document the visit holds (as pdfPath names it), or null: the invoices with
    // their numbers, items and amounts; a sick leave with its days; a medical report or discharge
    // summary with the visit's complaint, diagnosis and plan, vital signs (a detailed report also
    // the orders) and summary.
    static byte[] visitPdf(Backend b, String name) {
        String[] part = name.split("/");
        if (part.length != 3 || !part[2].endsWith(".pdf")) return null;
        JsonObject r = b.find("visitRecords", "visitNo", part[1]);
        if (r == null || !r.get("mrno").getAsString().equals(part[0])) return null;
        List<String> documents = new ArrayList<>(List.of("invoices"));
        if (r.has("dischargeSummary")) documents.add("discharge-summary");
        for (JsonElement e : r.getAsJsonArray("sickLeave")) documents.add("sick-leave-" + e.getAsJsonObject().get("leaveDate").getAsString());
        for (JsonElement e : r.getAsJsonArray("reports")) {
            if (e.getAsJsonObject().get("available").getAsBoolean()) documents.add(e.getAsJsonObject().get("reportName").getAsString().toLowerCase().replace(' ', '-'));
        }
        String document = part[2].substring(0, part[2].length() - 4);
        if (!documents.contains(document)) return null;
        JsonObject v = visit(b, b.find("visits", "visitNo", part[1]));
        JsonObject p = b.find("patients", "mrno", part[0]);
        List<String> lines = new ArrayList<>(List.of(document.replace('-', ' ').toUpperCase(),
                "Patient: " + p.get("firstName").getAsString() + " " + p.get("lastName").getAsString() + " (MRN " + part[0] + ")",
                "Visit " + part[1] + " (" + v.get("detailType").getAsString() + "), " + v.get("fromDate").getAsString().substring(0, 10),
                v.get("doctorName").getAsString() + ", " + v.get("speciality").getAsString()));
        if (document.equals("invoices")) {
            for (JsonElement e : r.getAsJsonArray("invoices")) {
                JsonObject i = e.getAsJsonObject();
                lines.add("Invoice " + i.get("invoiceNo").getAsString() + ", " + i.get("date").getAsString().replace('T', ' ') + (i.get("paid").getAsBoolean() ? ", paid" : ", unpaid"));
                for (JsonElement item : i.getAsJsonArray("items")) lines.add("  " + item.getAsJsonObject().get("name").getAsString() + ": " + item.getAsJsonObject().get("amount").getAsString() + " SAR");
                lines.add("  Amount: " + i.get("amount").getAsString() + " SAR");
            }
        } else if (document.startsWith("sick-leave-")) {
            for (JsonElement e : r.getAsJsonArray("sickLeave")) {
                java.time.LocalDate from = java.time.LocalDate.parse(e.getAsJsonObject().get("leaveDate").getAsString());
                int days = e.getAsJsonObject().get("days").getAsInt();
                if (document.equals("sick-leave-" + from)) lines.add("Sick leave: " + days + (days == 1 ? " day, " : " days, ") + from + " to " + from.plusDays(days - 1));
            }
            for (JsonElement d : r.getAsJsonArray("diagnosisNPlan")) lines.add("Diagnosis: " + d.getAsJsonObject().get("title").getAsString());
        } else {
            lines.add("Complaint: " + joined(r.getAsJsonArray("chiefComplaint")));
            for (JsonElement d : r.getAsJsonArray("diagnosisNPlan")) {
                for (JsonElement h : d.getAsJsonObject().getAsJsonArray("headingDetails")) {
                    lines.add("Diagnosis: " + h.getAsJsonObject().get("name").getAsString() + "; plan: " + h.getAsJsonObject().get("treatmentPlan").getAsString());
                }
            }
            for (JsonElement e : r.getAsJsonArray("vitalSigns")) lines.add("Vital signs: " + joined(e.getAsJsonObject().getAsJsonArray("signs")));
            if (document.startsWith("detailed")) {
                for (JsonElement o : r.getAsJsonArray("orders")) {
                    List<String> services = new ArrayList<>();
                    o.getAsJsonObject().getAsJsonArray("headingDetails").forEach(h -> services.add(h.getAsJsonObject().get("service").getAsString()));
                    lines.add(o.getAsJsonObject().get("title").getAsString() + ": " + String.join(", ", services));
                }
            }
            lines.add("Summary: " + joined(r.getAsJsonArray("visitSummary")));
        }
        return Results.page(lines.toArray(new String[0]));
    }

    private static String joined(JsonArray texts) {
        List<String> out = new ArrayList<>();
        texts.forEach(t -> out.add(t.getAsString()));
        return String.join("; ", out);
    }

    static JsonObject report(Backend b, Backend.Call call, String name) throws Backend.Failure {
        JsonObject r = record(b, call);
        for (JsonElement e : r.getAsJsonArray("reports")) {
            JsonObject report = e.getAsJsonObject();
            if (report.get("reportName").getAsString().equals(name) && report.get("available").getAsBoolean()) {
                JsonObject data = status(true);
                data.addProperty("filePath", pdfPath(r, name));
                return Backend.envelope(data);
            }
        }
        JsonObject data = message(false, "The report is not ready yet.");
        data.addProperty("filePath", "");
        return Backend.envelope(data);
    }

    // Adds <field>UTC (dd-MM-yyyy HH:mm:ss) beside each row's ISO <field>.
    static void utcDates(JsonArray rows, String field) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) o.addProperty(field + "UTC", LocalDateTime.parse(o.get(field).getAsString()).format(UTC_TIME));
        }
    }


    // The years of the visits, newest first, each with its months, in TimelineYearModel's fields.
    static JsonArray years(List<JsonObject> visits) {
        TreeMap<Integer, TreeMap<Integer, String>> years = new TreeMap<>();
        for (JsonObject v : visits) {
            LocalDateTime from = LocalDateTime.parse(v.get("from").getAsString());
            years.computeIfAbsent(from.getYear(), y -> new TreeMap<>())
                    .put(from.getMonthValue(), from.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        }
        JsonArray yearList = new JsonArray();
        for (Integer y : years.descendingKeySet()) {
            JsonArray months = new JsonArray();
            years.get(y).forEach((n, name) -> {
                JsonObject m = new JsonObject();
                m.addProperty("monthName", name);
                m.addProperty("monthNumber", n);
                months.add(m);
            });
            JsonObject year = new JsonObject();
            year.addProperty("year", String.valueOf(y));
            year.add("month", months);
            yearList.add(year);
        }
        return yearList;
    }

    // A visit in the fields PatientTimelineModel reads.
    static JsonObject visit(Backend b, JsonObject v) {
        JsonObject doctor = b.find("physicians", "physicianId", v.get("physicianId").getAsString());
        JsonObject m = new JsonObject();
        m.addProperty("mrno", v.get("mrno").getAsString());
        m.addProperty("visitNo", v.get("visitNo").getAsInt());
        m.addProperty("patFinEncounterId", v.get("visitNo").getAsInt());
        m.addProperty("providerID", doctor.get("physicianId").getAsString());
        m.addProperty("doctorName", doctor.get("name").getAsString());
        m.addProperty("speciality", speciality(b, v));
        m.addProperty("locationCode", b.data.getAsJsonObject("locationDetails").getAsJsonObject(v.get("locationId").getAsString()).get("code").getAsString());
        m.addProperty("hospitalId", v.get("locationId").getAsString());
        m.addProperty("fromDate", v.get("from").getAsString());
        m.addProperty("toDate", v.get("to").getAsString());
        m.addProperty("fromDateUTC", LocalDateTime.parse(v.get("from").getAsString()).format(UTC_TIME));
        m.addProperty("toDateUTC", LocalDateTime.parse(v.get("to").getAsString()).format(UTC_TIME));
        m.addProperty("detailType", v.get("type").getAsString());
        m.addProperty("isDischarged", v.get("discharged").getAsBoolean());
        return m;
    }

    // A medication in the fields MedicationModel and the adapters read: UTC dates as dd-MM-yyyy HH:mm,
    // flags as "1"/"0".
    static JsonObject medication(JsonObject m) {
        JsonObject o = m.deepCopy();
        for (String d : new String[]{"startDate", "endDate"}) {
            o.addProperty(d + "UTC", java.time.LocalDate.parse(m.get(d).getAsString()).atStartOfDay().format(DAY_TIME));
        }
        for (String f : new String[]{"isOngoingMedicine", "isEndingSoon", "isPickedUp"}) o.addProperty(f, m.get(f).getAsBoolean() ? "1" : "0");
        return o;
    }

    // The hospital clock is UTC (as in Booking).
    static final java.time.format.DateTimeFormatter UTC_TIME = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    static final java.time.format.DateTimeFormatter DAY_TIME = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    static String speciality(Backend b, JsonObject visit) {
        JsonObject doctor = b.find("physicians", "physicianId", visit.get("physicianId").getAsString());
        return b.find("specialities", "specialityId", doctor.get("specialityId").getAsString()).get("name").getAsString();
    }

    static JsonArray currentMedication(Backend b, String mrno) {
        JsonArray names = new JsonArray();
        for (JsonObject m : of(b, "medications", mrno)) {
            if (m.get("isOngoingMedicine").getAsBoolean()) names.add(m.get("medicationName").getAsString());
        }
        return names;
    }

    static JsonObject pendingRefill(Backend b, String mrno) {
        for (JsonObject r : of(b, "refillRequests", mrno)) if (r.get("status").getAsString().equals("Requested")) return r;
        return null;
    }

    // The patient the call is about: its MRNO, else the signed-in patient's.
    static String mrno(Backend.Call call) {
        return call.param("MRNO").isEmpty() ? call.session.user.get("mrno").getAsString() : call.param("MRNO");
    }

    static JsonObject patient(Backend b, Backend.Call call) throws Backend.Failure {
        JsonObject p = b.find("patients", "mrno", mrno(call));
        if (p == null) throw Backend.failure(400, "message", "No such patient.");
        return p;
    }

    static List<JsonObject> of(Backend b, String collection, String mrno) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray(collection)) {
            if (e.getAsJsonObject().get("mrno").getAsString().equals(mrno)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    // The app reads "status" as a string ("true"/"false").
    static JsonObject status(boolean ok) {
        JsonObject d = new JsonObject();
        d.addProperty("status", String.valueOf(ok));
        return d;
    }

    static JsonObject message(boolean ok, String text) {
        JsonObject d = status(ok);
        d.addProperty("statusMsg", text);
        return d;
    }
}
