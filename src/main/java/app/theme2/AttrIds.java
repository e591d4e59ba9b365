/*
 * Holds five fixed int arrays and two references to the androidx core FontFamily and
 * FontFamilyFont styleable arrays. The fields are public and static, so every user shares the same
 * array objects.
 */
package app.theme2;

public final class AttrIds {
    public static final int[] attrsGroupA = {16843173, 16843551, 16844359, 2130968633, 2130969345};
    public static final int[] attrsGroupB = {2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228};
    public static final int[] attrsGroupC = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969220, 2130969229, 2130969230, 2130969231, 2130970218};
    public static final int[] attrsGroupD = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsGroupE = {16843173, 16844052};

    /** The attributes of a font-family resource and of its font tags, in the library's order. */
    public static final int[] fontFamilyAttrs = androidx.core.R.styleable.FontFamily;
    /**
     * Refers to the library's own array, so its contents follow the androidx core library in use.
     */
    public static final int[] fontAttrs = androidx.core.R.styleable.FontFamilyFont;
}
