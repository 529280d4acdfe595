// Part of the backend stand-in (see Backend.java): new-member registration and guest use. The
// address lists (DropDown/Mod_Get_CountryList: countries, then the states of a country and the
// cities of a state) and the nationalities (DropDown/Mob_Get_Nationality) come from the seed data;
// GuestUser/Mob_NewPatientRegistration_V2 stores a new patient with the next MRN once an OTP has
// proved the phone (the patient then signs in as any patient without a password);
// GuestUser/Mob_ContinueWithGuestUser signs in a guest and answers the token fields of a sign-in.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Registration {
    private Registration() {}

    static void register(Backend b) {
        b.route("/api/DropDown/Mod_Get_CountryList", false, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("addressAreas")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("listType").getAsString().equalsIgnoreCase(call.param("ListType")) || !a.get("parentId").getAsString().equals(call.param("ListId"))) continue;
                JsonObject m = new JsonObject();
                m.addProperty("listId", a.get("listId").getAsInt());
                m.addProperty("listName", a.get("listName").getAsString());
                list.add(m);
            }
            JsonObject d = Auth.status(!list.isEmpty(), list.isEmpty() ? "No entries found." : "");
            d.add("mobCountryListModel", list);
            return Backend.envelope(d);
        });

        b.route("/api/DropDown/Mob_Get_Nationality", false, call -> Backend.envelope(b.data.getAsJsonArray("nationalities")));

        b.route("/api/GuestUser/Mob_NewPatientRegistration_V2", false, call -> {
            String phone = call.param("MobileNumber");
            if (b.find("patients", "nationalId", call.param("NationalId")) != null) {
                return Backend.envelope(Auth.status(false, "A patient with this ID is already registered."));
            }
            if (!b.useVerified(phone)) return Backend.envelope(Auth.status(false, "The mobile number was not verified."));
            JsonArray patients = b.data.getAsJsonArray("patients");
            int mrno = 0, userId = 0;
            for (JsonElement e : patients) {
                mrno = Math.max(mrno, e.getAsJsonObject().get("mrno").getAsInt());
                userId = Math.max(userId, e.getAsJsonObject().get("userId").getAsInt());
            }
            JsonObject p = new JsonObject();
            p.addProperty("userId", String.valueOf(userId + 1));
            p.addProperty("mrno", String.valueOf(mrno + 1));
            p.addProperty("nationalId", call.param("NationalId"));
            p.addProperty("phone", phone);
            p.addProperty("password", "");
            p.addProperty("firstName", call.param("FirstName"));
            p.addProperty("middleName", call.param("MiddleName"));
            p.addProperty("lastName", call.param("FamilyName"));
            p.addProperty("arabicName", "");
            p.addProperty("gender", call.param("Gender"));
            p.addProperty("dateOfBirth", call.param("DOB"));
            p.addProperty("email", "");
            p.addProperty("nationality", call.param("Nationality"));
            p.addProperty("address", String.join(", ", call.param("Address1"), call.param("City"), call.param("State"), call.param("Country")));
            p.addProperty("emergencyContact", call.param("EmergencyContactName") + " " + call.param("EmergencyContactNo"));
            p.addProperty("regionId", call.param("RegionId"));
            p.addProperty("locationId", call.param("HospitalID"));
            patients.add(p);
            JsonObject d = Auth.status(true, "Registration successful. Your MRN is " + (mrno + 1) + ".");
            d.addProperty("mrno", String.valueOf(mrno + 1));
            d.addProperty("refreshTokenNo", b.signIn(p, false).refreshToken);
            return Backend.envelope(d);
        });

        b.route("/api/GuestUser/Mob_ContinueWithGuestUser", false, call -> {
            if (!b.data.has("guests")) b.data.add("guests", new JsonArray());
            JsonArray guests = b.data.getAsJsonArray("guests");
            JsonObject g = new JsonObject();
            g.addProperty("userId", "G" + (guests.size() + 1));
            g.addProperty("device", call.param("DeviceName"));
            g.addProperty("tokenId", call.param("tokenId"));
            guests.add(g);
            Backend.Session s = b.signIn(g, false);
            JsonObject t = new JsonObject();
            t.addProperty("isvalid", true);
            t.addProperty("access_token", s.accessToken);
            t.addProperty("token_type", "bearer");
            t.addProperty("refresh_token", s.refreshToken);
            t.addProperty("uniqueKey", s.uniqueKey);
            t.addProperty("userid", g.get("userId").getAsString());
            t.addProperty("userType", "Guest");
            return t;
        });
    }
}
