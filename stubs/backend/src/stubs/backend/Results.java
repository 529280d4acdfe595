// Part of the backend stand-in (see Backend.java): the patient's lab and radiology results over
// the seed's labResults and radiologyResults (per patient, dated). The result lists
// (Laboratory/Mob_GetLaboratoryDetails_V2, Radiology/Mob_GetRadiologyDetail_V2) narrow by test
// name, year and month, or else by the StartDate-EndDate range, and come in pages of ten; the
// filter calls (Mob_LaboratoryFilter, Mob_RadiologyFilter) offer the years, months and test names
// the patient has; the history calls list one test's results; the report calls
// (Laboratory/Mob_GetLaboratoryDescriptions, Radiology/Mob_GetRadiologyOrderDetails) answer the
// path of the order's report, a small PDF that PDFBox writes from the stored result, served at
// /Reports/Lab/<billing id>.pdf and /Reports/Radiology/<billing id>.pdf. The app asks
// Mob_GetLaboratoryDescriptions for every service report of a visit, so a radiology billing id
// there answers its radiology report.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

final class Results {
    private Results() {}

    static final int PAGE = 10;
    private static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter RANGE_DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** How one kind of result is stored (collection, date, billing id) and answered (list keys, report folder). */
    private record Kind(String collection, String date, String billing, String listKey, String historyKey, String folder) {}

    private static final Kind LAB = new Kind("labResults", "testDateTime", "invPatientBillingId", "laboratoryList", "laboratoryList", "Lab");
    private static final Kind RADIOLOGY = new Kind("radiologyResults", "entryDate", "invPatBillingId", "radiologyList", "radiologyHistoryList", "Radiology");

    static void register(Backend b) {
        b.route("/api/Laboratory/Mob_GetLaboratoryDetails_V2", true, call -> list(b, LAB, call));
        b.route("/api/Radiology/Mob_GetRadiologyDetail_V2", true, call -> list(b, RADIOLOGY, call));
        b.route("/api/Laboratory/Mob_LaboratoryFilter", true, call -> filters(b, LAB, call));
        b.route("/api/Radiology/Mob_RadiologyFilter", true, call -> filters(b, RADIOLOGY, call));
        b.route("/api/Laboratory/Mob_GetLaboratoryHistory", true, call -> history(b, LAB, call));
        b.route("/api/radiology/Mob_GetRadiologyHistory", true, call -> history(b, RADIOLOGY, call));
        b.route("/api/Laboratory/Mob_GetLaboratoryDescriptions", true, call -> report(b,
                find(b, LAB, mrno(call), call.param("InvoicePatBillingId")) == null ? RADIOLOGY : LAB, call, call.param("InvoicePatBillingId")));
        b.route("/api/Radiology/Mob_GetRadiologyOrderDetails", true,
                call -> report(b, RADIOLOGY, call, call.param("InvPatBillingId")));
        b.files("/Reports/Lab/", "application/pdf", name -> pdf(b, LAB, name));
        b.files("/Reports/Radiology/", "application/pdf", name -> pdf(b, RADIOLOGY, name));
    }

    // The patient's results, newest first.
    static List<JsonObject> of(Backend b, Kind kind, String mrno) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray(kind.collection())) {
            if (e.getAsJsonObject().get("mrno").getAsString().equals(mrno)) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing((JsonObject r) -> r.get(kind.date()).getAsString()).reversed());
        return out;
    }

    private static String mrno(Backend.Call call) {
        return call.param("MRNO").isEmpty() ? call.session.user.get("mrno").getAsString() : call.param("MRNO");
    }

    private static LocalDateTime when(Kind kind, JsonObject r) {
        return LocalDateTime.parse(r.get(kind.date()).getAsString());
    }

    // A test name, a year and a month (0 or blank: any) narrow the list; with none of them the
    // StartDate-EndDate range (dd/MM/yyyy, both days included) does, when it is sent.
    private static JsonObject list(Backend b, Kind kind, Backend.Call call) {
        String test = call.param("TestName"), year = call.param("Year"), month = call.param("Month");
        boolean byMonth = !month.isEmpty() && !month.equals("0");
        String start = call.param("StartDate"), end = call.param("EndDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : of(b, kind, mrno(call))) {
            LocalDateTime t = when(kind, r);
            if (!test.isEmpty() && !r.get("testName").getAsString().equalsIgnoreCase(test)) continue;
            if (!year.isEmpty() && t.getYear() != Integer.parseInt(year)) continue;
            if (byMonth && t.getMonthValue() != Integer.parseInt(month)) continue;
            if (test.isEmpty() && year.isEmpty() && !byMonth && !start.isEmpty() && !end.isEmpty()
                    && (t.toLocalDate().isBefore(LocalDate.parse(start, RANGE_DAY)) || t.toLocalDate().isAfter(LocalDate.parse(end, RANGE_DAY)))) continue;
            found.add(r);
        }
        return page(kind.listKey(), found, call.param("CurrentPage"));
    }

    private static JsonObject history(Backend b, Kind kind, Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : of(b, kind, mrno(call))) {
            if (r.get("serviceId").getAsString().equals(call.param("ServiceId"))) found.add(r);
        }
        return page(kind.historyKey(), found, call.param("CurrentPage"));
    }

    // One page (blank: the first) in the app's fields; status is false when there is nothing.
    private static JsonObject page(String listKey, List<JsonObject> found, String currentPage) {
        int from = (currentPage.isEmpty() ? 0 : Integer.parseInt(currentPage)) * PAGE;
        JsonArray items = new JsonArray();
        for (JsonObject r : found.subList(Math.min(from, found.size()), Math.min(from + PAGE, found.size()))) {
            JsonObject m = r.deepCopy();
            for (String field : new String[]{"testDateTime", "orderDate", "entryDate", "releasedDate", "verifyDate"}) {
                if (m.has(field)) m.addProperty(field + "UTC", LocalDateTime.parse(m.get(field).getAsString()).format(APP_TIME));
            }
            items.add(m);
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", String.valueOf(!items.isEmpty()));
        if (items.isEmpty()) d.addProperty("statusMsg", "No results found.");
        d.addProperty("totalRecords", found.size());
        d.add(listKey, items);
        return Backend.envelope(d);
    }

    // The years (newest first) with their months, and the test names, of the patient's results.
    private static JsonObject filters(Backend b, Kind kind, Backend.Call call) {
        Map<Integer, TreeSet<Integer>> years = new TreeMap<>(Comparator.reverseOrder());
        TreeSet<String> names = new TreeSet<>();
        for (JsonObject r : of(b, kind, mrno(call))) {
            LocalDateTime t = when(kind, r);
            years.computeIfAbsent(t.getYear(), y -> new TreeSet<>()).add(t.getMonthValue());
            names.add(r.get("testName").getAsString());
        }
        JsonArray yearList = new JsonArray();
        years.forEach((year, months) -> {
            JsonArray monthList = new JsonArray();
            for (int m : months) {
                JsonObject month = new JsonObject();
                month.addProperty("monthName", Month.of(m).getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                month.addProperty("monthNumber", m);
                monthList.add(month);
            }
            JsonObject y = new JsonObject();
            y.addProperty("year", String.valueOf(year));
            y.add("month", monthList);
            yearList.add(y);
        });
        JsonArray nameList = new JsonArray();
        names.forEach(nameList::add);
        JsonObject d = new JsonObject();
        d.addProperty("status", String.valueOf(!years.isEmpty()));
        d.add("year", yearList);
        d.add("testName", nameList);
        return Backend.envelope(d);
    }

    private static JsonObject find(Backend b, Kind kind, String mrno, String billingId) {
        for (JsonObject r : of(b, kind, mrno)) {
            if (r.get(kind.billing()).getAsString().equals(billingId)) return r;
        }
        return null;
    }

    // The report of one of the patient's orders: its path under the base URL.
    private static JsonObject report(Backend b, Kind kind, Backend.Call call, String billingId) {
        JsonObject d = new JsonObject();
        if (find(b, kind, mrno(call), billingId) == null) {
            d.addProperty("status", "false");
            d.addProperty("statusMsg", "The report is not available.");
        } else {
            d.addProperty("status", "true");
            d.addProperty("filePath", "Reports/" + kind.folder() + "/" + billingId + ".pdf");
        }
        return Backend.envelope(d);
    }

    // A one-page PDF of the stored result named "<billing id>.pdf", or null.
    private static byte[] pdf(Backend b, Kind kind, String name) {
        if (!name.endsWith(".pdf")) return null;
        String billingId = name.substring(0, name.length() - 4);
        JsonObject r = null;
        for (JsonElement e : b.data.getAsJsonArray(kind.collection())) {
            if (e.getAsJsonObject().get(kind.billing()).getAsString().equals(billingId)) r = e.getAsJsonObject();
        }
        if (r == null) return null;
        JsonObject patient = b.find("patients", "mrno", r.get("mrno").getAsString());
        String[] lines = {
                kind.folder() + " report " + billingId,
                "Patient: " + patient.get("firstName").getAsString() + " " + patient.get("lastName").getAsString() + " (MRN " + r.get("mrno").getAsString() + ")",
                "Test: " + r.get("testName").getAsString(),
                "Date: " + when(kind, r).format(APP_TIME),
                "Result: " + r.get("result").getAsString(),
        };
        return page(lines);
    }

    // A one-page PDF of the lines.
    static byte[] page(String... lines) {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                text.beginText();
                text.setFont(PDType1Font.HELVETICA, 12);
                text.setLeading(18);
                text.newLineAtOffset(60, 720);
                for (String line : lines) {
                    text.showText(line);
                    text.newLine();
                }
                text.endText();
            }
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
