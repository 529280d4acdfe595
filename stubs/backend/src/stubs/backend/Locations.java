// Part of the backend stand-in (see Backend.java): the hospital's regions and locations from the
// seed data, as the app reads them (RegionModel, RegionLocationModel, GetLocationModel):
// Location/Mob_GetRegion, Location/Mob_GetLocationByRegion and Location/Mob_GetAllLocation. A
// location's hospitalId is its locationId; its code is "LOC" and the id.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Locations {
    private Locations() {}

    static void register(Backend b) {
        b.route("/api/Location/Mob_GetRegion", false, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("regions")) {
                JsonObject r = e.getAsJsonObject(), m = new JsonObject();
                m.addProperty("regionId", r.get("regionId").getAsInt());
                m.addProperty("regionName", r.get("name").getAsString());
                list.add(m);
            }
            return Backend.envelope(list);
        });
        b.route("/api/Location/Mob_GetLocationByRegion", false, call -> Backend.envelope(locations(b, call.param("RegionId"))));
        b.route("/api/Location/Mob_GetAllLocation", false, call -> Backend.envelope(locations(b, null)));
    }

    static JsonArray locations(Backend b, String regionId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("locations")) {
            JsonObject l = e.getAsJsonObject();
            if (regionId != null && !l.get("regionId").getAsString().equals(regionId)) continue;
            JsonObject m = new JsonObject();
            m.addProperty("locationId", l.get("locationId").getAsInt());
            m.addProperty("hospitalId", l.get("locationId").getAsString());
            m.addProperty("locationCode", "LOC" + l.get("locationId").getAsString());
            m.addProperty("locationName", l.get("name").getAsString());
            m.addProperty("locationAddress", l.get("name").getAsString() + ", " + l.get("phone").getAsString());
            list.add(m);
        }
        return list;
    }
}
