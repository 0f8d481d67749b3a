package com.bellelin;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClutchUtils {

    // Functions to recover device info

    // Returns the fixed key name, not the device's actual id
    public static String getUDID() {
        return "android_id";
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    // Recursively searches the asset dir for the first path whose name contains match
    public static String findAsset(AssetManager amgr, String path, String match) {
        String resp = null;

        // Starts empty, so a failed list() leaves nothing to loop over instead of null.
        String[] subDirs = {};
        try {
            subDirs = amgr.list(path);
        } catch (IOException ignored) { }
        if (subDirs != null) {
            for (String subdir: subDirs) {
                // An empty path is the asset root and gets no slash: "" plus "www" gives "www",
                // and "www" plus "index.html" gives "www/index.html".
                if (path.length() > 0) {
                    resp = path + "/" + subdir;
                } else {
                    resp = path + subdir;
                }
                // Return first entry with the named file
                if (subdir.indexOf(match) != -1) {
                    return resp;
                }
                // Listing a file returns no entries, so recursing into a file returns null.
                resp = findAsset(amgr, resp, match);
                // Return first match found below this entry
                if (resp != null) {
                    return resp;
                }
            }
        }
        return null;
    }

    // Encodes common Java types as JSON; returns null for unsupported types
    public static String jsonEncode(Object obj) {
        String jsonStr = null;

        if (obj instanceof JSONObject) {
            jsonStr = obj.toString();

        } else if (obj instanceof JSONArray) {
            jsonStr = obj.toString();

        } else if (obj instanceof Map<?,?>) {
            jsonStr = new JSONObject((Map<?,?>)obj).toString();

        } else if (obj instanceof List<?>) {
            jsonStr = new JSONArray((List<?>)obj).toString();

        } else if (obj instanceof Integer) {
            jsonStr = obj.toString();

        } else if (obj instanceof Double) {
            jsonStr = obj.toString();

        } else if (obj instanceof Float) {
            jsonStr = obj.toString();

        } else if (obj instanceof String ) {
            // Quote and escape the string so it stays a JS string literal
            jsonStr = JSONObject.quote((String) obj);

        } else if (obj instanceof Boolean) {
            jsonStr = ((Boolean) obj) ? "true" : "false";

        } else if (obj == null){
            // A null object becomes the text "null". That differs from the null return for
            // unsupported types such as Long.
            jsonStr = "null";

        }

        return jsonStr;
    }

}
