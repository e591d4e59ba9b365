package com.cytevex.widget.setting.base;

/**
 * Descriptor of one row of a settings container: the row id (a view id resource, used for clicks and
 * updates), its end arrow, the divider below it and an optional per-row click callback.
 */
public class BaseItem {
    public int id;
    /**
     * Whether the row shows its end arrow: the settings page turns it off on its feedback row, which
     * the older Me page builds with {@code isArrow = false}; rows are laid out either way.
     */
    public boolean visible = true;
    /** Whether the row takes taps (a disabled row is shown dimmed). */
    public boolean enabled = true;
    public boolean showDivider = true;
    public ItemCallback clickCallback;
    /** The listener of the group holding this row, set by the container. */
    public OnRowClickListener rowClickListener;
    /** Row styles (dp, sp, color resources; -1 or 0 = not set), filled from the container's styles. */
    public int minHeight;
    public int horizontalPadding;
    public int titleSize;
    public int titleColor = -1;
    public android.graphics.Typeface titleTypeface;
    public int subtitleSize;
    public int subtitleColor = -1;
    public android.graphics.Typeface subtitleTypeface;

    public BaseItem() {
    }

    public BaseItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
