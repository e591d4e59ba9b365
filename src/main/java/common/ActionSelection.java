package common;

/** Joins the parts of a request address. */
public final class ActionSelection {
    private ActionSelection() {
    }

    /** e.g. concat("https://host/path", "?", "a=1") is "https://host/path?a=1". */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
