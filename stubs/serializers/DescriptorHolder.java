// Stand-in for an object of an outside library (not identified; a serializer-side object that a merged lazy
// returns), referenced only by merged dispatch code (app.dispatch.ListSupplier kind 1, which no app code creates).
package serializers;

public final class DescriptorHolder {
    public static final DescriptorHolder INSTANCE = new DescriptorHolder();

    private DescriptorHolder() {}
}
