// Part of the backend stand-in (see Backend.java): the settings pages and the family links. The
// privacy policy page (/privacypolicy.html) and each location's report-an-issue form
// (/ReportIssue/<locationId>, which stores a sent report in "issueReports"); linking a family
// member: Patient/Mob_GetPatientLinkList, DropDown/Mob_Get_RelationList,
// Patient/Mob_InsertPatientRelationLink (after an OTP to the member's phone), stored in
// "patientLinks"; Patient/Mob_GetPatientRelationList lists the family, each member with a refresh
// token that signs it in once an OTP is verified; Mob_LogOutSwitch ends the session to switch.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

final class Settings {
    private Settings() {}

    static void register(Backend b) {
        b.route("/privacypolicy.html", false, call -> page("Privacy policy", "<p>" + esc(b.data.get("privacyPolicy").getAsString()) + "</p>"));

        for (JsonElement e : b.data.getAsJsonArray("locations")) {
            JsonObject l = e.getAsJsonObject();
            b.route("/ReportIssue/" + l.get("locationId").getAsString(), false, call -> report(b, l, call));
        }

        // Patients found by MRN, Saudi id or Iqama, other than the signed-in one and its links.
        b.route("/api/Patient/Mob_GetPatientLinkList", true, call -> {
            String field = call.param("Type").equals("MRNO") ? "mrno" : "nationalId";
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("patients")) {
                JsonObject p = e.getAsJsonObject();
                String mrno = p.get("mrno").getAsString();
                if (!p.get(field).getAsString().equals(call.param("ID")) || mrno.equals(call.param("LoggedMRNO"))
                        || link(b, call.param("LoggedMRNO"), mrno) != null) continue;
                JsonObject m = new JsonObject();
                m.addProperty("mrno", mrno);
                m.addProperty("name", name(p));
                m.addProperty("gender", p.get("gender").getAsString());
                m.addProperty("mobile", p.get("phone").getAsString());
                m.addProperty("age", age(p));
                list.add(m);
            }
            JsonObject d = Auth.status(!list.isEmpty(), list.isEmpty() ? "No patient to link was found with this ID." : "");
            d.add("mobPatientLinkList", list);
            return Backend.envelope(d);
        });

        // RelationId 0 asks for the relations a female member can have, 1 for a male one.
        b.route("/api/DropDown/Mob_Get_RelationList", true, call -> {
            String gender = call.param("RelationId").equals("0") ? "Female" : "Male";
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("relations")) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("gender").getAsString().equals(gender)) continue;
                JsonObject m = new JsonObject();
                m.addProperty("relationLookupId", r.get("relationId").getAsInt());
                m.addProperty("relationLookupValue", r.get("name").getAsString());
                list.add(m);
            }
            JsonObject d = Auth.status(true, "");
            d.add("mobRelationListModel", list);
            return Backend.envelope(d);
        });

        b.route("/api/Patient/Mob_InsertPatientRelationLink", true, call -> {
            String owner = call.param("MRNO"), member = call.param("RELATION_MRNO");
            String error = null;
            if (!owner.equals(mrno(call))) error = "Invalid patient.";
            else if (b.find("patients", "mrno", member) == null || member.equals(owner)) error = "No patient to link was found.";
            else if (relation(b, call.param("RELATION_TYPE")) == null) error = "Please select the relationship.";
            else if (link(b, owner, member) != null) error = "This patient is already linked.";
            else if (!b.useVerified(member)) error = "The OTP was not verified.";
            if (error == null) {
                JsonObject l = new JsonObject();
                l.addProperty("mrno", owner);
                l.addProperty("relationMrno", member);
                l.addProperty("relationType", Integer.parseInt(call.param("RELATION_TYPE")));
                b.data.getAsJsonArray("patientLinks").add(l);
            }
            return Backend.envelope(Auth.status(error == null, error == null ? "The patient has been linked." : error));
        });

        // The family of MRNO (itself as "Self", then its links), for it or for a member signed in.
        b.route("/api/Patient/Mob_GetPatientRelationList", true, call -> {
            String owner = call.param("MRNO");
            boolean mine = owner.equals(mrno(call)) || link(b, owner, mrno(call)) != null;
            JsonArray list = new JsonArray();
            if (mine) {
                list.add(member(b, owner, owner, "Self", 0));
                for (JsonElement e : b.data.getAsJsonArray("patientLinks")) {
                    JsonObject l = e.getAsJsonObject();
                    if (!l.get("mrno").getAsString().equals(owner)) continue;
                    int type = l.get("relationType").getAsInt();
                    list.add(member(b, owner, l.get("relationMrno").getAsString(), relation(b, String.valueOf(type)).get("name").getAsString(), type));
                }
            }
            JsonObject d = Auth.status(mine, mine ? "" : "Invalid patient.");
            d.add("mobPatientRelationList", list);
            return Backend.envelope(d);
        });

        // Leaving this patient's session for a member of the same family.
        b.route("/api/Mob_LogOutSwitch", true, call -> {
            String me = mrno(call), to = call.param("RELATION_MRNO");
            boolean ok = call.param("MRNO").equals(me) && family(b, me).contains(to);
            if (ok) b.expire(call.session.accessToken);
            return Backend.envelope(Auth.status(ok, ok ? "Switched." : "This patient is not linked to you."));
        });
    }

    /** The report form's address for a seed location. */
    static String reportUrl(Backend b, JsonObject location) {
        return b.baseUrl() + "/ReportIssue/" + location.get("locationId").getAsString();
    }

    // The form, filled from the query the app sends; sending it (an "issue" field) stores the report.
    private static JsonElement report(Backend b, JsonObject l, Backend.Call call) {
        String[] fields = {"name", "email", "mrn", "mobile"};
        if (!call.param("issue").isBlank()) {
            JsonObject r = new JsonObject();
            r.addProperty("locationId", l.get("locationId").getAsString());
            for (String f : fields) r.addProperty(f, call.param(f));
            r.addProperty("issue", call.param("issue"));
            b.data.getAsJsonArray("issueReports").add(r);
            return page("Report an issue", "<p>Thank you, your report for " + esc(l.get("name").getAsString()) + " has been sent.</p>");
        }
        StringBuilder form = new StringBuilder("<h2>" + esc(l.get("name").getAsString()) + "</h2><form method=\"post\">");
        for (String f : fields) form.append("<p>").append(f).append(" <input name=\"").append(f).append("\" value=\"").append(esc(call.param(f))).append("\"></p>");
        form.append("<p><textarea name=\"issue\"></textarea></p><button type=\"submit\">Send</button></form>");
        return page("Report an issue", form.toString());
    }

    private static JsonElement page(String title, String body) {
        return new JsonPrimitive("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String mrno(Backend.Call call) {
        return call.session.doctor ? "" : call.session.user.get("mrno").getAsString();
    }

    private static JsonObject link(Backend b, String owner, String member) {
        for (JsonElement e : b.data.getAsJsonArray("patientLinks")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("mrno").getAsString().equals(owner) && l.get("relationMrno").getAsString().equals(member)) return l;
        }
        return null;
    }

    private static JsonObject relation(Backend b, String id) {
        return b.find("relations", "relationId", id);
    }

    // Everyone in a family the patient belongs to: its own and those of the patients who linked it.
    private static List<String> family(Backend b, String mrno) {
        List<String> owners = new ArrayList<>(List.of(mrno)), out = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("patientLinks")) {
            if (e.getAsJsonObject().get("relationMrno").getAsString().equals(mrno)) owners.add(e.getAsJsonObject().get("mrno").getAsString());
        }
        for (String owner : owners) {
            out.add(owner);
            for (JsonElement e : b.data.getAsJsonArray("patientLinks")) {
                if (e.getAsJsonObject().get("mrno").getAsString().equals(owner)) out.add(e.getAsJsonObject().get("relationMrno").getAsString());
            }
        }
        return out;
    }

    private static JsonObject member(Backend b, String owner, String mrno, String relation, int type) {
        JsonObject p = b.find("patients", "mrno", mrno), m = new JsonObject();
        m.addProperty("mrno", owner);
        m.addProperty("relatioN_MRNO", mrno);
        m.addProperty("relatioN_NAME", relation);
        m.addProperty("relatioN_TYPE", type);
        m.addProperty("relativE_NAME", name(p));
        m.addProperty("age", age(p));
        m.addProperty("gender", p.get("gender").getAsString());
        m.addProperty("mobile", p.get("phone").getAsString());
        m.addProperty("nationaL_ID", p.get("nationalId").getAsString());
        m.addProperty("refresH_TOKEN", b.signIn(p, false).refreshToken);
        return m;
    }

    private static String name(JsonObject p) {
        return p.get("firstName").getAsString() + " " + p.get("lastName").getAsString();
    }

    private static int age(JsonObject p) {
        return Period.between(LocalDate.parse(p.get("dateOfBirth").getAsString()), LocalDate.now()).getYears();
    }
}
