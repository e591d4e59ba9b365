/*
 * Reads a font-family XML resource into one of two results: a FontFamilyFiles holding one entry
 * per font child, or a ProviderFamilyResult that wraps a FontRequest for a downloadable font.
 * parseFontFamily picks the provider form only when the authority, package and query attributes
 * are all present, and it loads certificate sets through loadCertificates. Otherwise it collects
 * the font child elements. skipSubtree is the shared helper that consumes an element and all its
 * descendants, once the parser sits on that element's start tag.
 */
package app.video;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.Xml;

import androidx.core.provider.FontRequest;
import app.theme2.AttrIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class FontXmlParser {

    /**
     * File-based family result, which parseFontFamily builds only from a non-empty list of fonts.
     */
    public static final class FontFamilyFiles implements FontFamilyResult {
        public final FontFile[] fonts;

        public FontFamilyFiles(FontFile[] fonts) {
            this.fonts = fonts;
        }
    }

    /**
     * Marker type that lets parseFontFamily return either family form from one method.
     */
    public interface FontFamilyResult {
    }

    /**
     * Attributes of one font child element; when the file attribute is absent, resourceId is 0 and
     * fileName may be null.
     */
    public static final class FontFile {
        public final String fileName;
        public final int resourceId;
        public final int ttcIndex;
        public final String variationSettings;
        public final int weight;
        public final boolean italic;

        public FontFile(boolean italic, int weight, String fileName, int ttcIndex, String variationSettings, int resourceId) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }

    /**
     * Provider-based result carrying the request plus the family-level style, weight and fallback
     * name read from the family tag.
     */
    public static final class ProviderFamilyResult implements FontFamilyResult {
        public final String fallbackName;
        public final int fontStyle;
        public final int fontWeight;
        public final FontRequest request;

        public ProviderFamilyResult(FontRequest request, int fontStyle, int fontWeight, String fallbackName) {
            this.request = request;
            this.fontStyle = fontStyle;
            this.fontWeight = fontWeight;
            this.fallbackName = fallbackName;
        }
    }

    /**
     * Thin wrapper around TypedArray.getType, used by loadCertificates to tell a reference entry
     * from a string entry.
     */
    public static final class TypedArrayReader {
        public static int getAttributeType(TypedArray typedArray, int index) {
            return typedArray.getType(index);
        }
    }

    /**
     * Returns null when a file-based family has no font children; parser.require throws if the
     * first element is not font-family.
     */
    public static FontFamilyResult parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        int next;
        // Advance to the first START_TAG (2) or END_DOCUMENT (1)
        do {
            next = parser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        // Reaching END_DOCUMENT without any start tag means the resource holds no element at all.
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        parser.require(2, null, "font-family");
        if (parser.getName().equals("font-family")) {
            TypedArray familyAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), AttrIds.fontFamilyAttrs);
            String authority = familyAttrs.getString(0);
            String providerPackage = familyAttrs.getString(4);
            String query = familyAttrs.getString(5);
            // Family attribute defaults when absent are certificates resource 0, style 1 and
            // weight 500.
            int certificatesId = familyAttrs.getResourceId(1, 0);
            int fontStyle = familyAttrs.getInteger(2, 1);
            int fontWeight = familyAttrs.getInteger(3, 500);
            String fallbackName = familyAttrs.getString(6);
            // Recycled before either branch returns, after every value has been read into locals.
            familyAttrs.recycle();
            // Missing any one of the three provider strings selects the file-based branch, even if
            // the other two are set.
            if (authority == null || providerPackage == null || query == null) {
                ArrayList fonts = new ArrayList();
                // Read child elements until the END_TAG (3) of the family
                while (parser.next() != 3) {
                    // Text and other non-start events are ignored; only start tags are examined.
                    if (parser.getEventType() == 2) {
                        if (parser.getName().equals("font")) {
                            TypedArray fontAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), AttrIds.fontAttrs);
                            // For each attribute pair the higher index is read when present, else
                            // the lower one. Defaults are weight 400, not italic and ttc index 0,
                            // and italic is true only for the integer value 1.
                            int weight = fontAttrs.getInt(fontAttrs.hasValue(8) ? 8 : 1, 400);
                            boolean italic = 1 == fontAttrs.getInt(fontAttrs.hasValue(6) ? 6 : 2, 0);
                            int ttcIndexAttr = fontAttrs.hasValue(9) ? 9 : 3;
                            int variationAttr = fontAttrs.hasValue(7) ? 7 : 4;
                            String variationSettings = fontAttrs.getString(variationAttr);
                            int ttcIndex = fontAttrs.getInt(ttcIndexAttr, 0);
                            int fileAttr;
                            // The same chosen index supplies both the resource id and the
                            // file-name string.
                            if (fontAttrs.hasValue(5)) {
                                fileAttr = 5;
                            } else {
                                fileAttr = 0;
                            }
                            int fontResourceId = fontAttrs.getResourceId(fileAttr, 0);
                            String fileName = fontAttrs.getString(fileAttr);
                            fontAttrs.recycle();
                            // Events up to the font element's own end tag are consumed, so the
                            // outer loop resumes at the next sibling.
                            while (parser.next() != 3) {
                                skipSubtree(parser);
                            }
                            fonts.add(new FontFile(italic, weight, fileName, ttcIndex, variationSettings, fontResourceId));
                        } else {
                            // Child elements other than font are skipped whole, including their
                            // descendants.
                            skipSubtree(parser);
                        }
                    }
                }
                if (!fonts.isEmpty()) {
                    return new FontFamilyFiles((FontFile[]) fonts.toArray(new FontFile[0]));
                }
                return null;
            }
            // The provider branch ignores any children of the family element but still consumes
            // them up to its end tag.
            while (parser.next() != 3) {
                skipSubtree(parser);
            }
            return new ProviderFamilyResult(new FontRequest(authority, providerPackage, query, loadCertificates(resources, certificatesId)), fontStyle, fontWeight, fallbackName);
        }
        skipSubtree(parser);
        return null;
    }

    /**
     * Returns an empty list for resource id 0 or for an empty array. Otherwise each list entry is
     * one certificate set of Base64-decoded byte arrays (default flags), and the finally block
     * recycles the array on every path.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int resourceId) {
        if (resourceId == 0) {
            return Collections.emptyList();
        }
        TypedArray array = resources.obtainTypedArray(resourceId);
        try {
            if (array.length() == 0) {
                return Collections.emptyList();
            }
            ArrayList certificates = new ArrayList();
            // Type 1 is a reference: the array holds several certificate sets
            if (TypedArrayReader.getAttributeType(array, 0) == 1) {
                // Each element refers to its own string array, so two references yield two sets; a
                // zero reference is skipped.
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    int certificatesId = array.getResourceId(index, 0);
                    if (certificatesId != 0) {
                        String[] stringArray = resources.getStringArray(certificatesId);
                        ArrayList decoded = new ArrayList();
                        for (String encoded : stringArray) {
                            decoded.add(Base64.decode(encoded, 0));
                        }
                        certificates.add(decoded);
                    }
                }
            } else {
                // A non-reference first entry means the resource itself is one string array, which
                // yields a single set.
                String[] stringArray = resources.getStringArray(resourceId);
                ArrayList decoded = new ArrayList();
                for (String encoded : stringArray) {
                    decoded.add(Base64.decode(encoded, 0));
                }
                certificates.add(decoded);
            }
            return certificates;
        } finally {
            array.recycle();
        }
    }

    /**
     * Must be called with the parser on a start tag. Depth starts at 1, rises on each nested start
     * tag and falls on each end tag, so the method returns right after the matching end tag. For
     * <a><b/></a> entered at a, b's start gives 2, b's end gives 1 and a's end gives 0.
     */
    public static void skipSubtree(XmlResourceParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int next = parser.next();
            if (next != 2) {
                if (next == 3) {
                    depth--;
                }
            } else {
                depth++;
            }
        }
    }
}
