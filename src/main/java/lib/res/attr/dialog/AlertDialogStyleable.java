package lib.res.attr.dialog;

import ralrerio.dumbbellapp.homeworkout.R;

/**
 * The font attributes of the custom alert dialog, as a styleable array (sorted by attribute id):
 * button font, message font, title font.
 */
public final class AlertDialogStyleable {
    public static final int[] FONTS = R.styleable.CustomAlertDialogFonts;

    private AlertDialogStyleable() {
    }
}
