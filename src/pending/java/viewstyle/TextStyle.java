/*
 * Holds text styling, read from JSON or given as plain text, and applies it to a TextView. Both
 * constructors start from -1 for size and margins, meaning unset, and 0 for font family and
 * weight. apply and applyWithIcon set the text, then apply size, color and typeface only when
 * those values pass their checks.
 */
package viewstyle;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;


import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import org.json.JSONObject;

import ui.FontCache;
import util.RtlHelper;

public final class TextStyle extends StyleBase {
    public String text;
    public int textSize;
    public String textColor;
    public int marginLeft;
    public int marginRight;
    public int fontFamily;
    public int fontWeight;

    /**
     * textColor stays null here, so applying sets the text and leaves the color alone.
     */
    public TextStyle(String text) {
        super(0);
        textSize = -1;
        marginLeft = -1;
        marginRight = -1;
        fontFamily = 0;
        fontWeight = 0;
        this.text = text;
    }

    public TextStyle(JSONObject json) {
        super(0);
        text = "";
        textSize = -1;
        marginLeft = -1;
        marginRight = -1;
        fontFamily = 0;
        fontWeight = 0;

        // A null json keeps the defaults, including empty text.
        if (json == null) return;
        text = json.optString("datavalue");
        textSize = json.optInt("size", -1);
        try {
            textColor = json.optString("color");
            fontFamily = json.optInt("fontfamily");
            fontWeight = json.optInt("fontweight");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // A missing margin key keeps the -1 default.
        marginLeft = json.optInt("marginleft", marginLeft);
        marginRight = json.optInt("marginright", marginRight);
    }

    public final boolean apply(TextView view) {
        if (view == null) return false;
        view.setText(text);
        // A size of 0 or below leaves the view's size alone; setTextSize takes the value in scaled
        // pixels.
        if (textSize > 0) {
            view.setTextSize(textSize);
        }
        // Only strings holding a '#' and at least 7 characters are parsed: "#FF0000" passes and
        // "#F00" is skipped. An unparsable one like "#GGGGGG" throws, is printed, and leaves the
        // color unchanged.
        if (!TextUtils.isEmpty(textColor) && textColor.contains("#") && textColor.length() >= 7) {
            try {
                int parsed = Color.parseColor(textColor);
                view.setTextColor(parsed);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

        // Families 0 and 1 leave the typeface alone, and a cache result equal to Typeface.DEFAULT
        // is not applied either.
        if (fontFamily > 1) {
            Typeface tf = FontCache.getInstance().getTypeface(fontFamily, fontWeight);
            if (tf != Typeface.DEFAULT) {
                view.setTypeface(tf);
            }
        }
        // True when the text is non-empty.
        return !TextUtils.isEmpty(text);
    }

    /**
     * Same as apply, plus an icon tinted with the text color; the icon is set only when the color
     * parsed and icon is above 0.
     */
    public final void applyWithIcon(TextView view, int icon) {
        if (view == null) return;
        view.setText(text);
        if (textSize > 0) {
            view.setTextSize(textSize);
        }
        if (!TextUtils.isEmpty(textColor) && textColor.contains("#") && textColor.length() >= 7) {
            try {
                int color = Color.parseColor(textColor);
                view.setTextColor(color);
                if (icon > 0) {
                    // In right-to-left layouts the icon goes in the start slot, otherwise in the
                    // end slot, so both place it on the right side. mutate keeps the tint from
                    // reaching other drawables loaded from the same resource, and a null drawable
                    // clears that slot.
                    if (RtlHelper.getInstance().isRtl(view.getContext())) {
                        Drawable drawable = ContextCompat.getDrawable(view.getContext(), icon);
                        if (drawable != null) {
                            drawable = drawable.mutate();
                            DrawableCompat.setTint(drawable, color);
                        }
                        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        Drawable drawable2 = ContextCompat.getDrawable(view.getContext(), icon);
                        if (drawable2 != null) {
                            drawable2 = drawable2.mutate();
                            DrawableCompat.setTint(drawable2, color);
                        }
                        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable2, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fontFamily > 1) {
            Typeface tf = FontCache.getInstance().getTypeface(fontFamily, fontWeight);
            if (tf != Typeface.DEFAULT) {
                view.setTypeface(tf);
            }
        }

        TextUtils.isEmpty(text);
    }
}
