// Stand-in for an internal member of the HTTP client (Ktor) copy that the unserved Moloco SDK bundles (R8-renamed
// package; in Ktor the key is internal, so it cannot be named from here), referenced by the merged callback code.
package kh;

import io.ktor.util.AttributeKey;
import io.ktor.util.Attributes;

public class C_2 {
    /** The attribute key of the installed-plugins list. */
    public static final AttributeKey<Attributes> a = new AttributeKey<>("ApplicationPluginRegistry");
}
