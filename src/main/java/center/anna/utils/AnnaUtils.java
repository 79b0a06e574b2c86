/*
 * Converts any object to JSON text with a new default Gson.
 */
package center.anna.utils;

import com.google.gson.Gson;

public class AnnaUtils {
    public static String serializeToJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }
}
