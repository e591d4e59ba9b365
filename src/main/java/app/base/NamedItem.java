package app.base;

/** A name with a value: the two strings its subclasses pass up. */
public class NamedItem {
    public final String name;
    public final String value;

    public NamedItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
