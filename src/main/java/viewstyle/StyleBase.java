package viewstyle;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the explore card styles (CoverStyle, IconStyle, TextStyle, Thresholds): keeps the flags a
 * style was made with and reads the colour lists the styles' JSON carries.
 */
public abstract class StyleBase {
    public final int flags;

    protected StyleBase(int flags) {
        this.flags = flags;
    }

    /**
     * The colours of a gradient list such as "#FF8A00,#FF3D00" (comma, semicolon or space
     * separated), in order; entries that are no colour are skipped. Null when the text holds no
     * colour at all.
     */
    public static int[] parseGradientColors(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        List<Integer> colors = new ArrayList<>();
        for (String part : text.split("[,;\\s]+")) {
            String value = part.trim();
            if (value.isEmpty()) {
                continue;
            }
            try {
                colors.add(Color.parseColor(value));
            } catch (IllegalArgumentException e) {
                // not a colour: skipped
            }
        }
        if (colors.isEmpty()) {
            return null;
        }
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }
}
