/*
 * Loads the action extras from a JSON asset into a process-wide map keyed by action id, the first
 * time a caller asks for them. Later calls return the same map without reading the asset again, as
 * long as it holds at least one entry.
 */
package app.support;

import android.content.Context;

import java.util.LinkedHashMap;

import appcontext.AppContextHolder;
import app.util.CommonUtils;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionExtrasCache {

    @NotNull
    public static final LinkedHashMap<Integer, ActionExtras> cache = new LinkedHashMap<Integer, ActionExtras>();

    @NotNull
    public static LinkedHashMap<Integer, ActionExtras> getActionExtras() {
        LinkedHashMap<Integer, ActionExtras> actionExtras = cache;
        // Only a non-empty map counts as loaded, so an empty or failed load is tried again on the
        // next call.
        if ( !actionExtras.isEmpty()) {
            return actionExtras;
        } else {
            try {
                Context ctx = AppContextHolder.getContext();
                String jsonString = CommonUtils.loadAllJson(ctx.getAssets(), "workout/action_edit_extras");
                // A missing or empty asset leaves the map empty, and that empty map is returned.
                if (jsonString != null && jsonString.length() != 0) {
                    JSONArray jsonArray = new JSONArray(jsonString);

                    actionExtras.clear();

                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getInt throws when an entry has no id. The catch below then stops the
                        // loop, and any entries already added stay in the map.
                        int id = jsonObject.getInt("id");
                        boolean isPopular = jsonObject.optBoolean("isPopular");
                        // Missing fields fall back to a difficulty of 1, a duration of 1.0 and
                        // false for each flag.
                        int difficulty = jsonObject.optInt("diff", 1);
                        boolean isWarmup = jsonObject.optBoolean("isWarmup");
                        boolean isStretch = jsonObject.optBoolean("isStretch");
                        double duration = jsonObject.optDouble("duration", 1.0);

                        ActionExtras action = new ActionExtras(
                                id,
                                difficulty,
                                isPopular,
                                isWarmup,
                                isStretch,
                                duration
                        );
                        // A repeated id replaces the earlier record but keeps that record's place
                        // in the insertion order.
                        actionExtras.put(id, action);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Callers get the shared map itself, so any change they make is seen by every later
            // caller.
            return actionExtras;
        }
    }
}
