package app.files;

import java.util.concurrent.ThreadFactory;

/**
 * A ThreadFactory that gives every new thread the same fixed name and marks it non-daemon, so
 * running threads keep the JVM alive.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(final String threadName) {
        this.threadName = threadName;
    }

    public final Thread newThread(final Runnable r) {
        final Thread thread = new Thread(r, this.threadName);
        thread.setDaemon(false);
        return thread;
    }
}
