/*
 * Holds two independent HashMaps and returns one by flag: true selects alternateMap, false the
 * primary map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DualMapHolder {
    public final Map map;
    public final Map alternateMap = new HashMap();

    public DualMapHolder() {
        HashMap hashMap = new HashMap();
        this.map = hashMap;
    }

    public final Map getMap(boolean alternate) {
        return alternate ? this.alternateMap : this.map;
    }
}
