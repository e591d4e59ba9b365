// Stand-in for an internal class of the unserved Moloco SDK (the attribute map of the HTTP client it
// bundles, under its R8-renamed package), referenced by the merged callback code: a plain concurrent map.
package vh;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public class b_2 {
    private final ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<>();

    /** Stores value under key. */
    public void a(Object key, Object value) {
        values.put(key, value);
    }

    /** The value under key, made by block and stored first when there is none. */
    public Object c(Object key, Function0<?> block) {
        Object value = values.get(key);
        if (value == null) {
            value = block.invoke();
            Object previous = values.putIfAbsent(key, value);
            if (previous != null) {
                value = previous;
            }
        }
        return value;
    }
}
