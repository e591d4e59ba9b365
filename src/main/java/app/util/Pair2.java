package app.util;

/**
 * A mutable pair: a key object that lookups refill with new values instead of allocating a new
 * pair each time.
 */
public final class Pair2<A, B> {
    public A first;
    public B second;

    public Pair2() {
    }

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
