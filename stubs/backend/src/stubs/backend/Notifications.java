// Part of the backend stand-in (see Backend.java): the patient's notifications and feedback
// requests (Mob_GetNotification, NotificationType 0 notifications, 1 feedback requests), over the
// seed's "notifications" (each with the title the app routes on, a read flag and a UTC date), and
// marking one read (Appointment/Mob_NotificationRead), after which it leaves the lists, and the
// feedback given on a feedback request (Feedback/Mob_SaveFeedback), stored in "feedback". Push:
// the device token each user's app last gave (at sign-in as tokenId, or by MOB_RefreshToken) is
// kept on the user as "pushToken"; send() raises a new notification, stores it in the list and
// hands FCM's data message for it to the push service, here the "pushes" outbox ({"to": token,
// "data": {...}}), from which a test delivers it to the app as FCM would.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

public final class Notifications {
    private Notifications() {}

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    static final int PAGE = 10;

    static void register(Backend b) {
        // Unread ones of the asked type, newest first, in pages of 10 counted from 0.
        b.route("/api/Mob_GetNotification", true, call -> {
            String type = call.param("NotificationType").isEmpty() ? "0" : call.param("NotificationType");
            List<JsonObject> mine = Records.of(b, "notifications", Records.mrno(call));
            mine.removeIf(n -> n.get("read").getAsBoolean() || !n.get("type").getAsString().equals(type));
            mine.sort(Comparator.comparing((JsonObject n) -> LocalDateTime.parse(n.get("dateUTC").getAsString(), DATE)).reversed());
            int page = call.param("CurrentPage").isEmpty() ? 0 : Integer.parseInt(call.param("CurrentPage"));
            JsonArray list = new JsonArray();
            for (int i = page * PAGE; i < Math.min(mine.size(), (page + 1) * PAGE); i++) list.add(row(mine.get(i)));
            JsonObject data = Records.message(!list.isEmpty(), list.isEmpty() ? "No notifications found." : "");
            data.add("notificationList", list);
            data.addProperty("totalRecords", String.valueOf(mine.size()));
            return Backend.envelope(data);
        });

        b.route("/api/Appointment/Mob_NotificationRead", true, call -> {
            JsonObject n = b.find("notifications", "notificationId", call.param("NotificationId"));
            if (n == null || !n.get("mrno").getAsString().equals(Records.mrno(call))) {
                return Backend.envelope(Records.message(false, "No such notification."));
            }
            n.addProperty("read", true);
            return Backend.envelope(Records.message(true, "Notification marked as read."));
        });
        feedback(b);

        // FCM gave the app a new token: kept for the signed-in user the call names (MRNO carries a
        // doctor's user id).
        b.route("/api/MOB_RefreshToken", true, call -> {
            JsonObject u = call.session.user;
            String id = u.get(call.session.doctor ? "userId" : "mrno").getAsString();
            boolean ok = call.param("UserType").equals(call.session.doctor ? "2" : "1") && call.param("MRNO").equals(id);
            if (ok) keepToken(u, call.param("TokenId"));
            return Backend.envelope(Auth.status(ok, ok ? "Token updated." : "Invalid user."));
        });
    }

    static void keepToken(JsonObject user, String token) {
        if (!token.isEmpty()) user.addProperty("pushToken", token);
    }

    /**
     * Raises a notification for the patient n names ("mrno", "type", "title", "message",
     * "commonId", and for a feedback request "feedbackSubject", "feedbackTypeCode", for a video
     * call's "doctorName"): stored unread, dated now (UTC), and pushed to the patient's device token
     * when the app has given one, with that date as notification_time.
     */
    public static synchronized JsonObject send(Backend b, JsonObject n) {
        int id = 0;
        for (JsonElement e : b.data.getAsJsonArray("notifications")) id = Math.max(id, e.getAsJsonObject().get("notificationId").getAsInt());
        n.addProperty("notificationId", id + 1);
        n.addProperty("dateUTC", LocalDateTime.now(ZoneOffset.UTC).format(DATE));
        n.addProperty("read", false);
        b.data.getAsJsonArray("notifications").add(n);
        JsonObject patient = b.find("patients", "mrno", n.get("mrno").getAsString());
        if (patient.has("pushToken")) {
            JsonObject data = new JsonObject();
            data.addProperty("notification_title", n.get("title").getAsString());
            data.addProperty("title", n.get("title").getAsString());
            data.addProperty("body", n.get("message").getAsString());
            data.addProperty("commonid", n.get("commonId").getAsString());
            data.addProperty("notification_id", String.valueOf(id + 1));
            data.addProperty("notification_type", n.get("type").getAsString());
            data.addProperty("notification_time", n.get("dateUTC").getAsString());
            if (n.has("doctorName")) data.addProperty("doctor_name", n.get("doctorName").getAsString());
            if (n.has("feedbackSubject")) data.addProperty("feedback_subject", n.get("feedbackSubject").getAsString());
            if (n.has("feedbackTypeCode")) data.addProperty("feedback_type_code", n.get("feedbackTypeCode").getAsString());
            JsonObject push = new JsonObject();
            push.add("to", patient.get("pushToken"));
            push.add("data", data);
            b.data.getAsJsonArray("pushes").add(push);
        }
        return n;
    }

    // The app marks the request read itself once the feedback is saved.
    static void feedback(Backend b) {
        b.route("/api/Feedback/Mob_SaveFeedback", true, call -> {
            JsonObject n = b.find("notifications", "notificationId", call.param("NotificationId"));
            String rating = call.param("UserRating");
            if (n == null || !n.get("mrno").getAsString().equals(Records.mrno(call)) || n.get("type").getAsInt() != 1 || n.get("read").getAsBoolean()) {
                return Backend.envelope(Records.message(false, "This feedback request is no longer open."));
            }
            if (!rating.matches("[1-5]")) return Backend.envelope(Records.message(false, "Rate from 1 to 5 stars."));
            JsonObject f = new JsonObject();
            f.addProperty("mrno", Records.mrno(call));
            f.addProperty("notificationId", n.get("notificationId").getAsInt());
            f.addProperty("feedbackTypeCode", call.param("FeedbackTypeCode"));
            f.addProperty("rating", Integer.parseInt(rating));
            f.addProperty("remark", call.param("FeedbackRemark"));
            f.addProperty("at", LocalDateTime.now().withNano(0).toString());
            b.data.getAsJsonArray("feedback").add(f);
            return Backend.envelope(Records.message(true, "Thank you for your feedback."));
        });
    }

    static JsonObject row(JsonObject n) {
        JsonObject r = new JsonObject();
        r.add("notificationId", n.get("notificationId"));
        r.add("notificationTitle", n.get("title"));
        r.add("notificationMessage", n.get("message"));
        r.add("notificationDateUTC", n.get("dateUTC"));
        r.add("commonID", n.get("commonId"));
        if (n.has("feedbackSubject")) r.add("feedbackSubject", n.get("feedbackSubject"));
        if (n.has("feedbackTypeCode")) r.add("feedbackTypeCode", n.get("feedbackTypeCode"));
        return r;
    }
}
