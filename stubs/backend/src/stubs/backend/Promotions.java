// Part of the backend stand-in (see Backend.java): promotions and health education, over
// the seed's "promotions" (PromotionTypeCode 1 promotions, 2 general health education; media paths
// relative to the base URL, a video's made absolute in the answer as the app plays it as given) and
// "educationMaterials" (pages for a diagnosis code or an appointment's service).
// Endpoints: Promotion/Mob_GetAllPromotion (by type, pages of ten), Mob_GetPromotionAfterLogin (the
// patient's promotions not yet visited), Mob_PromotionMarkVisited (stored in "promotionVisits");
// Medication/Mob_GetEducationMaterial (by CODE) and Mob_GetEducationMaterialByService (by ServiceId).
// It serves the media it lists from its own folders, made here: /PromotionImages/*.png (a small
// one-colour PNG), /PromotionVideos/*.wav (a tenth of a second of silence, which ExoPlayer reads as
// a progressive file), /EducationPdf/*.pdf (one page) and /EducationMaterial/*.html (the material's
// page), each only when a seeded row names it.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class Promotions {
    private Promotions() {}

    static void register(Backend b) {
        if (!b.data.has("promotionVisits")) b.data.add("promotionVisits", new JsonArray());

        b.route("/api/Promotion/Mob_GetAllPromotion", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("promotions")) {
                if (e.getAsJsonObject().get("typeCode").getAsString().equals(call.param("PromotionTypeCode"))) list.add(shown(b, e.getAsJsonObject()));
            }
            int page = call.param("CurrentPage").isEmpty() ? 0 : Integer.parseInt(call.param("CurrentPage"));
            JsonArray pageItems = new JsonArray();
            for (int i = page * 10; i < Math.min(list.size(), page * 10 + 10); i++) pageItems.add(list.get(i));
            JsonObject d = answer(!pageItems.isEmpty(), "No promotions found.");
            d.add("promotionDetails", pageItems);
            d.addProperty("totalRecords", String.valueOf(list.size()));
            return Backend.envelope(d);
        });

        b.route("/api/Promotion/Mob_GetPromotionAfterLogin", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("promotions")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("typeCode").getAsString().equals("1") && visit(b, Records.mrno(call), p.get("promotionId").getAsString()) == null) list.add(shown(b, p));
            }
            JsonObject d = answer(!list.isEmpty(), "No new promotions.");
            d.add("promotionDetails", list);
            return Backend.envelope(d);
        });

        b.route("/api/Promotion/Mob_PromotionMarkVisited", true, call -> {
            String id = call.param("PromotionId");
            if (b.find("promotions", "promotionId", id) == null) return Backend.envelope(answer(false, "No such promotion."));
            if (visit(b, Records.mrno(call), id) == null) {
                JsonObject v = new JsonObject();
                v.addProperty("mrno", Records.mrno(call));
                v.addProperty("promotionId", Integer.parseInt(id));
                b.data.getAsJsonArray("promotionVisits").add(v);
            }
            return Backend.envelope(answer(true, "Promotion marked as visited."));
        });

        b.route("/api/Medication/Mob_GetEducationMaterial", true, call -> materials(b, "code", call.param("CODE")));
        b.route("/api/Medication/Mob_GetEducationMaterialByService", true, call -> materials(b, "serviceId", call.param("ServiceId")));

        b.files("/PromotionImages/", "image/png", name -> named(b, "imageUrl", "PromotionImages/" + name) ? png() : null);
        b.files("/PromotionVideos/", "audio/wav", name -> named(b, "videoUrl", "PromotionVideos/" + name) ? wav() : null);
        b.files("/EducationPdf/", "application/pdf", name -> named(b, "pdfUrl", "EducationPdf/" + name)
                ? Results.page(b.find("promotions", "pdfUrl", "EducationPdf/" + name).get("promotionName").getAsString()) : null);
        b.files("/EducationMaterial/", "text/html", name -> {
            JsonObject m = b.find("educationMaterials", "page", name.replace(".html", ""));
            if (m == null) return null;
            return ("<html><body><h1>" + m.get("title").getAsString() + "</h1><p>" + m.get("text").getAsString()
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });
    }

    // A promotion as the app reads it: a video path on the stand-in becomes its full URL.
    private static JsonObject shown(Backend b, JsonObject p) {
        JsonObject o = p.deepCopy();
        String video = o.get("videoUrl").getAsString();
        if (video.startsWith("PromotionVideos/")) o.addProperty("videoUrl", b.baseUrl() + "/" + video);
        return o;
    }

    private static JsonObject visit(Backend b, String mrno, String promotionId) {
        for (JsonElement e : b.data.getAsJsonArray("promotionVisits")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("mrno").getAsString().equals(mrno) && v.get("promotionId").getAsString().equals(promotionId)) return v;
        }
        return null;
    }

    // {"status": true, "educationMaterialList": [{"link": ...}]} for the rows whose field matches.
    private static JsonElement materials(Backend b, String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("educationMaterials")) {
            JsonObject m = e.getAsJsonObject();
            if (!value.isEmpty() && m.has(field) && m.get(field).getAsString().equals(value)) {
                JsonObject l = new JsonObject();
                l.addProperty("link", b.baseUrl() + "/EducationMaterial/" + m.get("page").getAsString() + ".html");
                list.add(l);
            }
        }
        JsonObject d = answer(true, list.isEmpty() ? "No materials found." : "");
        d.add("educationMaterialList", list);
        return Backend.envelope(d);
    }

    private static JsonObject answer(boolean status, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("status", String.valueOf(status));
        if (!status || !message.isEmpty()) d.addProperty("statusMsg", message);
        return d;
    }

    // Whether a seeded promotion names this media path.
    private static boolean named(Backend b, String field, String path) {
        return b.find("promotions", field, path) != null;
    }

    static byte[] png() {
        BufferedImage image = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, 0x2E7D32);
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // 8 kHz mono 16-bit PCM, 800 samples of silence.
    private static byte[] wav() {
        int samples = 800;
        ByteBuffer w = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        w.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        w.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        w.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return w.array();
    }
}
