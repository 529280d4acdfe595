/*
 * Puts four integers into the map, each under the string key that follows it in the parameter
 * list. If two keys are equal, the later put wins.
 */
package unnamed;

import java.util.HashMap;

public abstract class MapFiller {
    public static void putEntries(int res, HashMap results, String consultDoctor, int option, String prescription, int res2, String pharmacies, int res5, String radiology_text) {
        results.put(consultDoctor, res);
        results.put(prescription, option);
        results.put(pharmacies, res2);
        results.put(radiology_text, res5);
    }
}
