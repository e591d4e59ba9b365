package exploreconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Placeholders of the explore modules' texts and the values that replace them (e.g. "{name}" by
 * the user's name), handed to each module's value object as it reads its JSON.
 */
public class ReplaceSettings {

    public final Map<String, String> replacements = new HashMap<>();

    public ReplaceSettings put(String placeholder, String value) {
        replacements.put(placeholder, value);
        return this;
    }

    /** The text with every placeholder replaced by its value; null stays null. */
    public String replace(String text) {
        if (text == null || replacements.isEmpty()) {
            return text;
        }
        String result = text;
        for (Map.Entry<String, String> entry : replacements.entrySet()) {
            if (entry.getKey() != null && !entry.getKey().isEmpty()) {
                result = result.replace(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return result;
    }
}
