// Stand-in for kotlinx.serialization's internal descriptor class (internal in the library; the renamer
// named it), referenced by a merged lazy-value case that only that library creates.
package serial;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class Descriptor {
    public final String serialName;
    public final SerialDescriptor[] params;

    public Descriptor(String serialName, SerialDescriptor[] params) {
        this.serialName = serialName;
        this.params = params;
    }
}
