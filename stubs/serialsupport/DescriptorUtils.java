// Stand-in for kotlinx.serialization's internal descriptor helpers (internal in the library; the renamer
// named them), referenced by a merged lazy-value case that only that library creates.
package serialsupport;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;
import serial.Descriptor;

public final class DescriptorUtils {
    private DescriptorUtils() {
    }

    /** The hash code of a descriptor: its name combined with its type parameters. */
    public static int compute(Descriptor descriptor, SerialDescriptor[] params) {
        return 31 * descriptor.serialName.hashCode() + Arrays.hashCode(params);
    }
}
