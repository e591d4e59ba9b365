package app.parcel;

import android.text.Html;
import android.text.Spanned;

public final class HtmlText {
    public Spanned html;
    public String text;
    public String value;

    public HtmlText() {
    }

    public HtmlText(String label) {
        this.text = label;
    }

    /** The title shown for the text: the value set with the html, else the label it was made with. */
    public String getLabel() {
        return value != null ? value : text;
    }

    /**
     * With flag set, the mark is prepended before parsing, so it leads the rendered text; v is
     * stored unchanged.
     */
    public void setHtml(String v, String html, boolean flag) {
        this.value = v;
        if (flag) {
            // prefix with a right-to-left mark
            this.html = Html.fromHtml("&#8207;" + html);
        } else {
            this.html = Html.fromHtml(html);
        }
    }
}
