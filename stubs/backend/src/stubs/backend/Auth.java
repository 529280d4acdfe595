// Part of the backend stand-in (see Backend.java): the config call, sign-in and passwords, over the
// patients and the doctor of the seed data: MOB_AuthenticateUserExists, Mob_SendOTP, Mob_VerifyOTP,
// MOB_AuthenticateUser (which keeps the device's push token, see Notifications), Mob_GetMRNoListofNationalId,
// Mob_ForgotPassword, Mob_ChangePatientPassword and Mob_Logout.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;

final class Auth {
    private Auth() {}

    static void register(Backend b) {
        b.route("/api/Mob_IntConTeminal", false, call -> {
            JsonObject config = b.data.getAsJsonObject("config");
            JsonObject d = new JsonObject();
            d.addProperty("drowssaPnoitcyrpne", b.configPassword());
            d.addProperty("hlptpwAwwrjJ", config.get("hlptpwAwwrjJ").getAsString());
            d.addProperty("sAdr", config.get("sAdr").getAsString());
            return Backend.envelope(d);
        });

        // A patient with a password signs in with it; one without goes through an OTP first.
        b.route("/api/MOB_AuthenticateUserExists", false, call -> {
            JsonObject p = b.find("patients", "mrno", call.param("UserId"));
            boolean hasPassword = p != null && p.has("password") && !p.get("password").getAsString().isEmpty();
            JsonObject d = new JsonObject();
            d.addProperty("usernameIsExist", hasPassword);
            d.addProperty("mrnoIsExist", p != null && !hasPassword);
            d.addProperty("mobileNumber", p == null ? "" : p.get("phone").getAsString());
            return Backend.envelope(d);
        });

        b.route("/api/Mob_SendOTP", false, call -> {
            String key = otpKey(call);
            JsonObject p = b.find("patients", "mrno", call.param("MRNO"));
            boolean known = isGuest(call) ? !key.isEmpty()
                    : p != null && (call.param("MobileNumber").isEmpty() || p.get("phone").getAsString().equals(call.param("MobileNumber"))
                    || call.session != null && call.session.user == p); // the signed-in patient's new number
            if (known) b.newOtp(key);
            JsonObject d = new JsonObject();
            d.addProperty("status", known);
            return Backend.envelope(d);
        });

        b.route("/api/Mob_VerifyOTP", false, call -> {
            JsonObject result = new JsonObject();
            result.addProperty("Status", String.valueOf(b.checkOtp(otpKey(call), call.param("otp"))));
            JsonObject d = new JsonObject();
            d.addProperty("response", b.encrypt(result.toString()));
            return Backend.envelope(d);
        });

        // Plain form fields; the password comes RNCryptor-encrypted. UserType 2 is the doctor.
        b.route("/api/MOB_AuthenticateUser", false, call -> {
            String user = call.param("userName");
            String password;
            try {
                password = b.decrypt(call.param("password"));
            } catch (Exception e) {
                throw invalid();
            }
            if (call.param("UserType").equals("2")) {
                JsonObject doctor = b.data.getAsJsonObject("doctor");
                if (!user.replaceFirst("^0+", "").equals(doctor.get("employeeId").getAsString().replaceFirst("^0+", "")) || !doctor.get("password").getAsString().equals(password)) throw invalid();
                Notifications.keepToken(doctor, call.param("tokenId"));
                return token(b.signIn(doctor, true));
            }
            JsonObject p = b.find("patients", "mrno", user);
            if (p == null) throw invalid();
            String stored = p.has("password") ? p.get("password").getAsString() : "";
            if (call.param("IsLoginWithNationalId").equals("1")) {
                Backend.Session s = b.sessionForRefreshToken(password);
                if (s == null || s.user != p || !b.useVerified(user)) throw invalid();
            } else if (call.param("IsNewUser").equals("1") && stored.isEmpty() && b.useVerified(user)) {
                p.addProperty("password", password); // first password, after the OTP proved the phone
            } else if (stored.isEmpty() || !stored.equals(password)) {
                throw invalid();
            }
            Notifications.keepToken(p, call.param("tokenId")); // the device's push token
            return token(b.signIn(p, false));
        });
        // The MRNs registered under a Saudi id or an Iqama, each with a refresh token that signs it
        // in (IsLoginWithNationalId) once an OTP to its phone is verified.
        b.route("/api/Mob_GetMRNoListofNationalId", false, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("patients")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("nationalId").getAsString().equals(call.param("NationalId"))) continue;
                JsonObject m = new JsonObject();
                m.addProperty("patientName", p.get("firstName").getAsString() + " " + p.get("lastName").getAsString());
                m.addProperty("mrno", p.get("mrno").getAsString());
                m.addProperty("mobileNo", p.get("phone").getAsString());
                m.addProperty("refreshTokenNo", b.signIn(p, false).refreshToken);
                list.add(m);
            }
            JsonObject d = status(!list.isEmpty(), list.isEmpty() ? "No patient is registered with this ID." : "");
            d.add("mobMRNOList", list);
            return Backend.envelope(d);
        });

        // A new password for an MRN whose phone an OTP has just proved.
        b.route("/api/Mob_ForgotPassword", false, call -> {
            JsonObject p = b.find("patients", "mrno", call.param("Mrno"));
            boolean ok = p != null && !call.param("password").isEmpty() && b.useVerified(p.get("mrno").getAsString());
            if (ok) p.addProperty("password", call.param("password"));
            return Backend.envelope(status(ok, ok ? "Your password has been changed." : "The OTP was not verified."));
        });

        b.route("/api/Mob_ChangePatientPassword", true, call -> {
            JsonObject u = call.session.user;
            String error = null;
            if (call.session.doctor || !u.get("mrno").getAsString().equals(call.param("MRNO"))) error = "Invalid patient.";
            else if (!u.get("password").getAsString().equals(call.param("OldPassword"))) error = "The old password is incorrect.";
            else if (!call.param("Password").equals(call.param("ConfirmPassword"))) error = "The passwords do not match.";
            else u.addProperty("password", call.param("Password"));
            JsonObject d = status(error == null, error == null ? "Your password has been changed." : error);
            d.addProperty("statusMessage", d.get("statusMsg").getAsString());
            return Backend.envelope(d);
        });

        // Ends the session: its token answers 403 from now on.
        b.route("/api/Mob_Logout", true, call -> {
            b.expire(call.session.accessToken);
            return Backend.envelope(status(true, "Logged out."));
        });
    }

    static JsonObject status(boolean ok, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("status", ok);
        d.addProperty("statusMsg", message);
        return d;
    }

    private static boolean isGuest(Backend.Call call) {
        return call.param("IsGuestUser").equals("true");
    }

    private static String otpKey(Backend.Call call) {
        return isGuest(call) ? call.param("MobileNumber") : call.param("MRNO");
    }

    private static Backend.Failure invalid() {
        Backend.Failure f = Backend.failure(400, "error_description", "The user name or password is incorrect.");
        f.body.addProperty("error", "invalid_grant");
        return f;
    }

    // The flat token answer that LoginUserModel is read from.
    private static JsonObject token(Backend.Session s) {
        JsonObject u = s.user;
        JsonObject t = new JsonObject();
        t.addProperty("isvalid", true);
        t.addProperty("access_token", s.accessToken);
        t.addProperty("token_type", "bearer");
        t.addProperty("expires_in", (s.expiresAt - System.currentTimeMillis()) / 1000);
        t.addProperty("refresh_token", s.refreshToken);
        t.addProperty("uniqueKey", s.uniqueKey);
        t.addProperty("userid", u.get("userId").getAsString());
        t.addProperty("userType", s.doctor ? "Doctor" : "Patient");
        t.addProperty("userTypeCode", s.doctor ? "2" : "1");
        t.addProperty("firstName", u.get("firstName").getAsString());
        t.addProperty("lastName", u.get("lastName").getAsString());
        t.addProperty("arabicName", u.get("arabicName").getAsString());
        t.addProperty("userFullName", u.get("firstName").getAsString() + " " + u.get("lastName").getAsString());
        t.addProperty("gender", u.get("gender").getAsString());
        t.addProperty("age", String.valueOf(Period.between(LocalDate.parse(u.get("dateOfBirth").getAsString()), LocalDate.now()).getYears()));
        t.addProperty("personalEmail", u.get("email").getAsString());
        t.addProperty("mobileNumber", u.get("phone").getAsString());
        if (!s.doctor) {
            t.addProperty("mrno", u.get("mrno").getAsString());
            t.addProperty("regionId", u.get("regionId").getAsString());
            t.addProperty("is_sms_patient", false); // the SMS hospital's flags, which booking a location reads
            t.addProperty("is_sms_staff", false);
        }
        return t;
    }
}
