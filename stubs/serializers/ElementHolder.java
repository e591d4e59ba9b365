// Stand-in for an object of an outside library (not identified; a serializer-side object that a merged lazy
// returns), referenced only by merged dispatch code (app.dispatch.SettingsSupplier default kind, which no app
// code creates).
package serializers;

public final class ElementHolder {
    public static final ElementHolder INSTANCE = new ElementHolder();

    private ElementHolder() {}
}
