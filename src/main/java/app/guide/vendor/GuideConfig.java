/*
 * Loads one vendor's JSON block from the app's assets and turns its "auto", "protect" and
 * "overlay" sections into maps from integer keys to Intents, which the subclasses read by key to
 * build ShareItems. The constructor calls loadVendorJson first, then parseIntentMap once for each
 * section present. Each section is parsed inside its own try block, so a bad section leaves the
 * others loaded. The static isIntentAvailable is the null-tolerant check the strategies run before
 * handing out an intent.
 */
package app.guide.vendor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cylalor.permissionguide.utils.DataUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import crash.CrashReporter;
import app.guide.GuideUtils;

public class GuideConfig {
    public final String configKey;

    /**
     * These are raw maps with Integer keys and Intent values. They start empty so that a lookup on
     * an absent section returns null instead of throwing.
     */
    public HashMap autoIntents;
    public HashMap protectIntents;
    public HashMap overlayIntents;

    // 构造函数
    @SuppressWarnings("unchecked")
    public GuideConfig(Context context, String key) {

        autoIntents = new HashMap();
        protectIntents = new HashMap();
        overlayIntents = new HashMap();

        // A null or empty key skips loading entirely, which leaves all three maps empty so that
        // every strategy lookup yields null.
        if (!TextUtils.isEmpty(key)) {

            JSONObject jsonConfig = loadVendorJson(context, key);
            if (jsonConfig != null) {
                try {
                    if (jsonConfig.has("auto")) {
                        JSONObject autoObj = jsonConfig.getJSONObject("auto");
                        autoIntents = GuideConfig.parseIntentMap(context, autoObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (jsonConfig.has("protect")) {
                        JSONObject protectObj = jsonConfig.getJSONObject("protect");
                        protectIntents = GuideConfig.parseIntentMap(context, protectObj);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                try {
                    if (jsonConfig.has("overlay")) {
                        JSONObject overlayObj = jsonConfig.getJSONObject("overlay");
                        overlayIntents =  GuideConfig.parseIntentMap(context, overlayObj);
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }
        }
        this.configKey = key;
    }

    /**
     * A null intent gives false, which is how a lookup on an absent map key becomes "not
     * available". Any other intent is passed to GuideUtils.isIntentResolvable.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean isResvble = GuideUtils.isIntentResolvable(context, intent);
        return isResvble;
    }

    /**
     * Reads the asset named "data" through DataUtils, parses it as one JSON object and returns the
     * child object named by archVendorName. A failed read is printed and reported to
     * CrashReporter, then leaves the data empty, and empty data gives null. A parse error or a
     * missing vendor name is also printed, reported and turned into null. A failure inside the
     * reporter is only printed. The file is read and parsed again on every call.
     */
    public static JSONObject loadVendorJson(Context context, String archVendorName) {
        String jsonData = "";
        try {
            jsonData = DataUtils.getData(context.getResources().getAssets(), "data");
        } catch (Exception e) {
            e.printStackTrace();

            try {
                CrashReporter.getInstance().report((Throwable)e);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject vendorObj = new JSONObject(jsonData).getJSONObject(archVendorName);
                return vendorObj;
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    CrashReporter.getInstance().report((Throwable)e);
                } catch (Throwable e2) {

                    e2.printStackTrace();
                    return null;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Each key must be a decimal integer, and each value an object describing one intent. "action"
     * sets the action, "pack" together with "class" sets the component, "category" adds a
     * category, and "launch" replaces the whole intent with that package's launch intent. Example:
     * {"2":{"action":"A","category":"C"}} gives the entry 2 -> Intent(A) with category C.
     */
    public static HashMap parseIntentMap(Context context, JSONObject jsonObj) {
        HashMap resultMap = new HashMap();
        Iterator iterator = jsonObj.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();

            Intent intent = null;

            try {
                // If the value is not a JSON object, this throws before any intent exists, so the
                // intent stays null and the entry is skipped.
                JSONObject jsonObj2 = jsonObj.getJSONObject(key);

                if (jsonObj2.has("action")) {

                    intent = new Intent(jsonObj2.optString("action"));

                } else {

                    intent = new Intent();
                }

                if (jsonObj2.has("pack") && jsonObj2.has("class")) {

                    intent.setClassName(jsonObj2.getString("pack"), jsonObj2.getString("class"));
                }
                if (jsonObj2.has("category")) {
                    intent.addCategory(jsonObj2.getString("category"));
                }
                // This discards the intent built above. When the package has no launch intent the
                // result is null, and the check at the put drops the entry.
                if (jsonObj2.has("launch")) {
                    intent = context.getPackageManager().getLaunchIntentForPackage(jsonObj2.getString("launch"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // parse key from string
            int intentKey = -1;
            try {
                // A non-numeric key leaves intentKey at -1, so the keys "x" and "-1" are both
                // skipped.
                intentKey = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (intentKey != -1 && intent != null) {
                resultMap.put(intentKey, intent);
            }
        }
        return resultMap;
    }
}
