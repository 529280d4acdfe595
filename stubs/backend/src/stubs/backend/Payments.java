// Part of the backend stand-in (see Backend.java): the patient's insurance, its approvals and what
// the app pays with, over the seed data per patient. Insurance/Mob_GetAllInsurance gives the cards
// with their photos, which Mob_SaveInsuranceImage (a multipart upload) stores and serves back under
// /InsuranceImages/ and Mob_DeleteInsuranceImage removes; Mob_GetPatientInsuranceApprovals pages
// the approvals (newest first, ten a page) filtered by service name, month and year, whose choices
// Mob_InsuranceFilter lists; Mob_GetPatientInsuranceList gives the insurances valid on the
// appointment's day at its hospital. The wallet balance is the profile's walletAmount and its
// movements are "walletMovements": Payment/Mob_WalletHistory lists them between two dates;
// Mob_GetPatientWalletDetail prices an unpaid appointment (the physician's "consultationFees" plus
// 15% VAT) and Mob_InitializeInsurancePayment prices it with an insurance ("insuranceCoverage" is
// the share the insurer pays); Mob_WalletPayment takes the amount due from the wallet, refusing
// more than the balance or less than the amount due, and marks the appointment paid. The card
// gateway, a billing service, is stood in for by its page /YasasiiPayment/Payment, the charge it
// makes (/YasasiiPayment/Pay), which stays unpaid unless a test has called approveCard, and
// Payment/Mob_VerifyPayment, which settles an appointment whose card charge was paid.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Payments {
    private static final BigDecimal VAT = new BigDecimal("0.15");
    private static final int PAGE = 10;
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    private final Backend b;
    private final Map<String, byte[]> photos = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, byte[]> receipts = new java.util.concurrent.ConcurrentHashMap<>();

    private Payments(Backend b) {
        this.b = b;
        b.files("/InsuranceImages/", photos);
        b.files("/YasasiiPayment/Receipt/", receipts);
    }

    static void register(Backend b) {
        Payments p = new Payments(b);
        b.route("/api/Insurance/Mob_GetAllInsurance", true, p::insurances);
        b.route("/api/Insurance/Mob_SaveInsuranceImage", true, p::savePhoto);
        b.route("/api/Insurance/Mob_DeleteInsuranceImage", true, p::deletePhoto);
        b.route("/api/Insurance/Mob_GetPatientInsuranceApprovals", true, p::approvals);
        b.route("/api/Insurance/Mob_InsuranceFilter", true, p::approvalFilter);
        b.route("/api/Insurance/Mob_GetPatientInsuranceList", true, p::insuranceList);
        b.route("/api/Payment/Mob_WalletHistory", true, p::walletHistory);
        b.route("/api/Payment/Mob_GetPatientWalletDetail", true, call -> p.price(call, null));
        b.route("/api/Insurance/Mob_InitializeInsurancePayment", true, call -> p.price(call, call.param("InsuranceId")));
        b.route("/api/Payment/Mob_WalletPayment", true, p::walletPayment);
        b.route("/YasasiiPayment/Payment", false, call -> new JsonPrimitive(PAGE_HTML));
        b.route("/YasasiiPayment/Pay", true, p::cardCharge);
        b.route("/api/Payment/Mob_VerifyPayment", true, p::verifyCard);
        b.data.add("cardCharges", new JsonObject());
    }

    // ---- the card gateway (a billing service) ----

    // The gateway's page in the app's WebView: the app calls initializePayment with the payment's
    // details once the page has loaded; the page asks the gateway to charge the card and tells the
    // app the outcome through the paymentsuccess: / paymentfailed: links it watches for.
    private static final String PAGE_HTML = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>Card payment</title></head><body><h3>Card payment</h3><p id=\"state\">Preparing the payment.</p><script>\n"
            + "function initializePayment(authToken, refreshToken, mrno, walletUsed, finalAmount, locationCode, apptId, providerId,"
            + " usedWalletAmount, insurancePayment, insuranceId, hospitalId) {\n"
            + "  document.getElementById('state').textContent = 'Charging the card.';\n"
            + "  fetch('/YasasiiPayment/Pay', {method: 'POST', headers: {'Authorization': authToken, 'Content-Type': 'application/x-www-form-urlencoded'},\n"
            + "    body: new URLSearchParams({MRNO: mrno, ApptAllocationId: apptId, FinalAmount: finalAmount, IsWalletUsed: walletUsed, UsedWalletAmount: usedWalletAmount})})\n"
            + "    .then(r => r.json()).then(d => window.location.href = (d.data.status === 'true' ? 'paymentsuccess:' : 'paymentfailed:') + apptId);\n"
            + "}\n</script></body></html>";

    /** A test's own call: the card holder's bank approves the next charge for this appointment. */
    public static void approveCard(Backend b, int appointmentId) {
        b.data.getAsJsonObject("cardCharges").addProperty(String.valueOf(appointmentId), "approved");
    }

    /** The gateway charges the card for what the wallet leaves; it is paid only if the bank approved it. */
    private synchronized JsonElement cardCharge(Backend.Call call) {
        JsonObject a = unpaid(call);
        if (a == null) return Backend.envelope(status(false, "This appointment has no payment due."));
        JsonObject charges = b.data.getAsJsonObject("cardCharges");
        String id = a.get("apptAllocationId").getAsString();
        boolean approved = charges.has(id) && charges.get(id).getAsString().equals("approved");
        BigDecimal amount = new BigDecimal(call.param("FinalAmount"));
        if (Boolean.parseBoolean(call.param("IsWalletUsed"))) amount = amount.subtract(new BigDecimal(call.param("UsedWalletAmount")));
        charges.addProperty(id, approved ? "paid " + money(amount) : "unpaid");
        return Backend.envelope(status(approved, "The card payment was not completed."));
    }

    /** After the page: a paid card charge settles the appointment, with the wallet's part taken from the wallet. */
    private synchronized JsonElement verifyCard(Backend.Call call) {
        JsonObject a = unpaid(call);
        String charge = a == null ? "" : b.data.getAsJsonObject("cardCharges").has(a.get("apptAllocationId").getAsString())
                ? b.data.getAsJsonObject("cardCharges").get(a.get("apptAllocationId").getAsString()).getAsString() : "";
        if (!charge.startsWith("paid")) return Backend.envelope(status(false, "No completed card payment for this appointment."));
        String mrno = mrno(call);
        BigDecimal fromWallet = Boolean.parseBoolean(call.param("IsWalletUsed")) ? new BigDecimal(call.param("UsedWalletAmount")) : BigDecimal.ZERO;
        if (fromWallet.compareTo(balance(mrno)) > 0) return Backend.envelope(status(false, "Insufficient wallet balance."));
        JsonObject doctor = b.find("physicians", "physicianId", a.get("physicianId").getAsString());
        if (fromWallet.signum() > 0) {
            b.data.getAsJsonObject("profiles").getAsJsonObject(mrno).addProperty("walletAmount", money(balance(mrno).subtract(fromWallet)));
            movement(mrno, 1, "Consultation - " + doctor.get("name").getAsString(), fromWallet);
        }
        a.addProperty("cardPaid", charge.substring(5));
        settle(a, (fromWallet.signum() > 0 ? "Wallet " + money(fromWallet) + ", card " : "Card ") + charge.substring(5));
        return Backend.envelope(status(true, "Payment verified."));
    }

    /** Marks the appointment paid and issues its receipt, a PDF that Booking.view names as paymentReceiptUrl. */
    private void settle(JsonObject a, String paidWith) {
        JsonObject doctor = b.find("physicians", "physicianId", a.get("physicianId").getAsString());
        String path = "YasasiiPayment/Receipt/" + a.get("apptAllocationId").getAsString() + ".pdf";
        a.addProperty("paymentStatus", "Paid");
        a.addProperty("paymentReceiptUrl", path);
        receipts.put("/" + path, receipt("Payment receipt", "Appointment " + a.get("apptAllocationId").getAsString() + ", MRN " + a.get("mrno").getAsString(),
                "Consultation - " + doctor.get("name").getAsString() + ", " + a.get("start").getAsString().replace('T', ' '),
                "Paid: " + paidWith + " SAR", "Date: " + LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
    }

    private static byte[] receipt(String... lines) {
        try (org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument();
             java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream()) {
            org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage(org.apache.pdfbox.pdmodel.common.PDRectangle.A5);
            doc.addPage(page);
            try (org.apache.pdfbox.pdmodel.PDPageContentStream c = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page)) {
                c.beginText();
                c.setFont(org.apache.pdfbox.pdmodel.font.PDType1Font.HELVETICA, 11);
                c.newLineAtOffset(36, 560);
                for (String line : lines) {
                    c.showText(line);
                    c.newLineAtOffset(0, -18);
                }
                c.endText();
            }
            doc.save(out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // ---- insurance ----

    /**
     * The patient's insurance cards, and the card photos by insurance: each card's, then the
     * photos of a new insurance sent for review under the id they were given.
     */
    private JsonElement insurances(Backend.Call call) {
        JsonArray cards = new JsonArray();
        Map<String, JsonArray> byInsurance = new java.util.LinkedHashMap<>();
        for (JsonObject card : of("insurances", mrno(call))) {
            cards.add(withUtc(card, "validFrom", "expireOn"));
            byInsurance.put(card.get("insuranceId").getAsString(), new JsonArray());
        }
        for (JsonObject image : of("insuranceImages", mrno(call))) {
            byInsurance.computeIfAbsent(image.get("insuranceId").getAsString(), k -> new JsonArray()).add(image);
        }
        JsonArray images = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byInsurance.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("insuranceId", Integer.parseInt(e.getKey()));
            entry.add("insuranceImageList", e.getValue());
            images.add(entry);
        }
        JsonObject d = status(!cards.isEmpty() || !images.isEmpty(), ""); // home shows no message for a patient without insurance
        d.add("mobInsuranceDetail", cards);
        d.add("insuranceImageDetails", images);
        return Backend.envelope(d);
    }

    /**
     * A photo of an insurance card (a JPEG): a retake replaces the photo named by ImageId; without
     * an InsuranceId it is the first photo of a new insurance, which gets the next id.
     */
    private synchronized JsonElement savePhoto(Backend.Call call) {
        byte[] jpeg = Base64.getDecoder().decode(call.param("InsuranceImage"));
        if (jpeg.length < 3 || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8) return Backend.envelope(status(false, "Please attach a photo of the insurance card."));
        String mrno = mrno(call);
        JsonObject image = null;
        int lastId = 0;
        int lastInsurance = 900;
        for (JsonElement e : b.data.getAsJsonArray("insuranceImages")) {
            JsonObject i = e.getAsJsonObject();
            lastId = Math.max(lastId, i.get("imageId").getAsInt());
            lastInsurance = Math.max(lastInsurance, i.get("insuranceId").getAsInt());
            if (i.get("imageId").getAsString().equals(call.param("ImageId")) && i.get("mrno").getAsString().equals(mrno)) image = i;
        }
        if (image == null && !call.param("ImageId").isEmpty()) return Backend.envelope(status(false, "No such insurance photo."));
        if (image == null) {
            image = new JsonObject();
            image.addProperty("imageId", String.valueOf(lastId + 1));
            image.addProperty("insuranceId", call.param("InsuranceId").isEmpty() ? String.valueOf(lastInsurance + 1) : call.param("InsuranceId"));
            image.addProperty("mrno", mrno);
            image.addProperty("hospitalId", "1");
            image.addProperty("locationCode", call.param("LocationCode"));
            image.addProperty("insuranceImageUrl", "InsuranceImages/" + image.get("imageId").getAsString() + ".jpg");
            b.data.getAsJsonArray("insuranceImages").add(image);
        }
        photos.put("/" + image.get("insuranceImageUrl").getAsString(), jpeg);
        return Backend.envelope(status(true, ""));
    }

    private synchronized JsonElement deletePhoto(Backend.Call call) {
        JsonArray all = b.data.getAsJsonArray("insuranceImages");
        for (int i = 0; i < all.size(); i++) {
            JsonObject image = all.get(i).getAsJsonObject();
            if (image.get("imageId").getAsString().equals(call.param("ImageId")) && image.get("mrno").getAsString().equals(mrno(call))) {
                all.remove(i);
                photos.remove("/" + image.get("insuranceImageUrl").getAsString());
                return Backend.envelope(status(true, ""));
            }
        }
        return Backend.envelope(status(false, "No such insurance photo."));
    }

    private JsonElement approvals(Backend.Call call) {
        String service = call.param("ServiceName");
        String month = call.param("Month");
        String year = call.param("Year");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : of("insuranceApprovals", mrno(call))) {
            LocalDateTime on = LocalDateTime.parse(a.get("orderOn").getAsString());
            if (!service.isEmpty() && !a.get("serviceName").getAsString().equalsIgnoreCase(service)) continue;
            if (!month.isEmpty() && !month.equals("0") && on.getMonthValue() != Integer.parseInt(month)) continue;
            if (!year.isEmpty() && on.getYear() != Integer.parseInt(year)) continue;
            list.add(a);
        }
        list.sort((x, y) -> y.get("orderOn").getAsString().compareTo(x.get("orderOn").getAsString()));
        int page = call.param("CurrentPage").isEmpty() ? 0 : Integer.parseInt(call.param("CurrentPage"));
        JsonArray out = new JsonArray();
        for (int i = page * PAGE; i < Math.min(list.size(), (page + 1) * PAGE); i++) {
            out.add(withUtc(list.get(i), "orderOn", "approvalSentOn", "acceptedOn", "rejectedOn", "lastUpdatedOn"));
        }
        JsonObject d = status(!list.isEmpty(), "No approvals found.");
        d.add("insuranceApprovals", out);
        d.addProperty("totalRecords", String.valueOf(list.size()));
        return Backend.envelope(d);
    }

    /** The years and months that have approvals (newest first) and the services named in them. */
    private JsonElement approvalFilter(Backend.Call call) {
        Map<Integer, Set<Integer>> months = new TreeMap<>((x, y) -> y - x);
        Set<String> services = new LinkedHashSet<>();
        for (JsonObject a : of("insuranceApprovals", mrno(call))) {
            LocalDateTime on = LocalDateTime.parse(a.get("orderOn").getAsString());
            months.computeIfAbsent(on.getYear(), y -> new java.util.TreeSet<>()).add(on.getMonthValue());
            services.add(a.get("serviceName").getAsString());
        }
        JsonArray years = new JsonArray();
        for (Map.Entry<Integer, Set<Integer>> e : months.entrySet()) {
            JsonArray ms = new JsonArray();
            for (int m : e.getValue()) {
                JsonObject o = new JsonObject();
                o.addProperty("monthName", java.time.Month.of(m).getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                o.addProperty("monthNumber", m);
                ms.add(o);
            }
            JsonObject y = new JsonObject();
            y.addProperty("year", String.valueOf(e.getKey()));
            y.add("month", ms);
            years.add(y);
        }
        JsonArray names = new JsonArray();
        services.forEach(names::add);
        JsonObject d = status(!services.isEmpty(), "No approvals found.");
        d.add("year", years);
        d.add("serviceName", names);
        return Backend.envelope(d);
    }

    private JsonElement insuranceList(Backend.Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject i : validInsurances(b, mrno(call), call.param("ApptAllocationDate"), call.param("HospitalId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("insuranceId", i.get("insuranceId").getAsInt());
            o.addProperty("insuranceName", i.get("companyName").getAsString() + " - " + i.get("insuranceName").getAsString());
            out.add(o);
        }
        JsonObject d = status(!out.isEmpty(), "No insurance found.");
        d.add("insuranceList", out);
        return Backend.envelope(d);
    }

    private static List<JsonObject> validInsurances(Backend b, String mrno, String day, String hospitalId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : Records.of(b, "insurances", mrno)) {
            String from = i.get("validFrom").getAsString();
            String to = i.get("expireOn").getAsString();
            if (!day.isEmpty() && (day.compareTo(from) < 0 || day.compareTo(to) > 0)) continue;
            if (!hospitalId.isEmpty() && !i.get("hospitalId").getAsString().equals(hospitalId)) continue;
            out.add(i);
        }
        return out;
    }

    /**
     * The eligibility check of the patient's insurance for an appointment on the day (yyyy-MM-dd)
     * at the hospital, in the codes whose icon the app shows: 1 (green) an insurance valid there
     * that day, 2 (red) insured but by none valid there, 0 (yellow) no insurance to check.
     */
    static int eligibility(Backend b, String mrno, String day, String hospitalId) {
        if (Records.of(b, "insurances", mrno).isEmpty()) return 0;
        return validInsurances(b, mrno, day, hospitalId).isEmpty() ? 2 : 1;
    }

    // ---- wallet ----

    private JsonElement walletHistory(Backend.Call call) {
        String from = call.param("FromDate");
        String to = call.param("ToDate");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : of("walletMovements", mrno(call))) {
            String day = m.get("at").getAsString().substring(0, 10);
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) list.add(m);
        }
        list.sort((x, y) -> y.get("at").getAsString().compareTo(x.get("at").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject m : list) {
            JsonObject o = new JsonObject();
            o.addProperty("transactionID", m.get("transactionId").getAsInt());
            o.addProperty("transactionType", m.get("type").getAsInt());
            o.addProperty("serviceName", m.get("serviceName").getAsString());
            o.addProperty("amount", m.get("amount").getAsString());
            o.addProperty("mrno", m.get("mrno").getAsString());
            o.addProperty("dateTime", m.get("at").getAsString());
            o.addProperty("visiteDateTimeUTC", LocalDateTime.parse(m.get("at").getAsString()).format(SHOWN));
            out.add(o);
        }
        JsonObject d = status(true, "");
        d.addProperty("availableAmount", balance(mrno(call)).toPlainString());
        d.add("walletHistory", out);
        return Backend.envelope(d);
    }

    /** What the patient owes for an unpaid appointment, with the insurer's share when an insurance is named. */
    private synchronized JsonElement price(Backend.Call call, String insuranceId) {
        JsonObject a = unpaid(call);
        if (a == null) return Backend.envelope(status(false, "This appointment has no payment due."));
        if (insuranceId != null) {
            JsonObject insurance = null;
            for (JsonObject i : validInsurances(b, mrno(call), call.param("ApptAllocationDate"), call.param("HospitalId"))) {
                if (i.get("insuranceId").getAsString().equals(insuranceId)) insurance = i;
            }
            if (insurance == null) return Backend.envelope(status(false, "This insurance does not cover the appointment."));
            a.addProperty("insuranceId", insuranceId);
        } else {
            a.remove("insuranceId");
        }
        BigDecimal[] m = amounts(b, a);
        JsonObject d = status(true, "");
        d.addProperty("netAmount", money(m[0]));
        d.addProperty("discount", money(BigDecimal.ZERO));
        d.addProperty("vat", money(m[3]));
        d.addProperty("sponsor", money(m[1]));
        d.addProperty("patient", money(m[2]));
        d.addProperty("amountToBePaid", money(m[4]));
        d.addProperty("advanceWallet", money(balance(mrno(call))));
        d.addProperty("copay", insuranceId != null && m[2].signum() > 0);
        return Backend.envelope(d);
    }

    /**
     * An appointment's price, the one computation behind the payment calls and the appointment
     * lists: the physician's fee, the share of the insurer the appointment names (its
     * "insuranceCoverage"), the patient's share, the VAT on it, and the amount due.
     */
    static BigDecimal[] amounts(Backend b, JsonObject a) {
        BigDecimal fee = new BigDecimal(b.data.getAsJsonObject("consultationFees").get(a.get("physicianId").getAsString()).getAsString());
        BigDecimal sponsor = !a.has("insuranceId") ? BigDecimal.ZERO
                : fee.multiply(b.data.getAsJsonObject("insuranceCoverage").get(a.get("insuranceId").getAsString()).getAsBigDecimal()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        BigDecimal share = fee.subtract(sponsor);
        BigDecimal vat = share.multiply(VAT).setScale(2, RoundingMode.HALF_UP);
        return new BigDecimal[]{fee, sponsor, share, vat, share.add(vat)};
    }

    /** What is still due on an appointment: nothing once it is paid. */
    static String due(Backend b, JsonObject a) {
        return DoctorVideoConsult.paid(a) ? "0" : money(amounts(b, a)[4]);
    }

    private synchronized JsonElement walletPayment(Backend.Call call) {
        JsonObject a = unpaid(call);
        if (a == null) return Backend.envelope(status(false, "This appointment has no payment due."));
        String mrno = mrno(call);
        BigDecimal paid = new BigDecimal(call.param("PaidAmount").isEmpty() ? "0" : call.param("PaidAmount")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal due = new BigDecimal(((JsonObject) price(call, a.has("insuranceId") ? a.get("insuranceId").getAsString() : null)).getAsJsonObject("data").get("amountToBePaid").getAsString());
        BigDecimal balance = balance(mrno);
        if (paid.compareTo(balance) > 0) return Backend.envelope(status(false, "Insufficient wallet balance."));
        if (paid.compareTo(due) != 0) return Backend.envelope(status(false, "The amount paid does not match the amount due of " + money(due) + " SAR."));
        b.data.getAsJsonObject("profiles").getAsJsonObject(mrno).addProperty("walletAmount", money(balance.subtract(paid)));
        if (paid.signum() > 0) {
            JsonObject doctor = b.find("physicians", "physicianId", a.get("physicianId").getAsString());
            movement(mrno, 1, "Consultation - " + doctor.get("name").getAsString(), paid);
        }
        settle(a, "Wallet " + money(paid));
        return Backend.envelope(status(true, "Payment done successfully."));
    }

    /** A wallet movement: type 1 paid from the wallet, 2 added to it. */
    void movement(String mrno, int type, String service, BigDecimal amount) {
        int id = 4000;
        for (JsonElement e : b.data.getAsJsonArray("walletMovements")) id = Math.max(id, e.getAsJsonObject().get("transactionId").getAsInt());
        JsonObject m = new JsonObject();
        m.addProperty("mrno", mrno);
        m.addProperty("transactionId", id + 1);
        m.addProperty("type", type);
        m.addProperty("serviceName", service);
        m.addProperty("amount", money(amount));
        m.addProperty("at", LocalDateTime.now().withNano(0).toString());
        b.data.getAsJsonArray("walletMovements").add(m);
    }

    // ---- shared ----

    /** The patient's booked appointment named by ApptAllocationId, if it is not paid yet. */
    private JsonObject unpaid(Backend.Call call) {
        for (JsonElement e : b.data.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("apptAllocationId").getAsString().equals(call.param("ApptAllocationId")) && a.has("mrno")
                    && a.get("mrno").getAsString().equals(mrno(call)) && a.get("status").getAsString().equals("Booked")
                    && !(a.has("paymentStatus") && a.get("paymentStatus").getAsString().equals("Paid"))) return a;
        }
        return null;
    }

    /** A copy with each named date also as <name>UTC in the app's "dd-MM-yyyy HH:mm:ss" form. */
    private static JsonObject withUtc(JsonObject o, String... names) {
        JsonObject c = o.deepCopy();
        for (String n : names) {
            if (!o.has(n) || o.get(n).getAsString().isEmpty()) continue;
            String v = o.get(n).getAsString();
            LocalDateTime t = v.length() == 10 ? LocalDate.parse(v).atStartOfDay() : LocalDateTime.parse(v);
            c.addProperty(n + "UTC", t.format(UTC));
        }
        return c;
    }

    private BigDecimal balance(String mrno) {
        JsonObject profile = b.data.getAsJsonObject("profiles").getAsJsonObject(mrno);
        return new BigDecimal(profile == null ? "0" : profile.get("walletAmount").getAsString()).setScale(2, RoundingMode.HALF_UP);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // The patient the call is about: the signed-in patient (a patient asks only for itself).
    private static String mrno(Backend.Call call) {
        return call.session.user.has("mrno") ? call.session.user.get("mrno").getAsString() : call.param("MRNO");
    }

    private List<JsonObject> of(String collection, String mrno) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray(collection)) {
            if (e.getAsJsonObject().get("mrno").getAsString().equals(mrno)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject status(boolean ok, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("status", String.valueOf(ok));
        d.addProperty("statusMsg", ok ? "" : message);
        return d;
    }
}
