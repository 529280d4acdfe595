// Part of the backend stand-in (see Backend.java): the patient's notifications and feedback
// requests (Mob_GetNotification, NotificationType 0 notifications, 1 feedback requests), over the
// seed's "notifications" (each with the title the app routes on, a read flag and a UTC date), and
// marking one read (Appointment/Mob_NotificationRead), after which it leaves the lists, and the
// feedback given on a feedback request (Feedback/Mob_SaveFeedback), stored in "feedback".
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

final class Notifications {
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
