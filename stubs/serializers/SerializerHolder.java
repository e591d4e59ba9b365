// Stand-in for an object of an outside library (not identified; a serializer-side object that a merged lazy
// returns), referenced only by merged dispatch code (app.dispatch.MolocoSupplier kind 1, which no app code
// creates).
package serializers;

public final class SerializerHolder {
    public static final SerializerHolder INSTANCE = new SerializerHolder();

    private SerializerHolder() {}
}
