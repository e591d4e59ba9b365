// Stand-in for an unidentified R8-renamed helper that the merged download callback applies to a url
// before it goes into an analytics event (which sends nothing here); the url is passed on unchanged.
package wi;

public final class r_2 {
    public static String T(int mode, String value) {
        return value;
    }
}
