/*
 * Hands out one process-wide Random, seeded with the current time and created on first request
 * under double-checked locking on an empty byte array.
 */
package app.steps;

import java.util.Random;

public final class RandomProvider {
    public final Random random = new Random(System.currentTimeMillis());
    public static final byte[] lock;
    public static RandomProvider instance;

    static {
        lock = new byte[0];
    }

    public static Random getRandom() {
        if (RandomProvider.instance == null) {
            synchronized (RandomProvider.lock) {
                if (RandomProvider.instance == null) {
                    RandomProvider.instance = new RandomProvider();
                }
            }
        }
        // Every caller shares this generator rather than getting a new one.
        return RandomProvider.instance.random;
    }
}
