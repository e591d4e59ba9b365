package app.hashing;

/** A step of the generated hashCode methods: adds an int field to the hash, then multiplies. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** (hash + value) * multiplier, e.g. combine(2, 31, 31) is 1023. */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
