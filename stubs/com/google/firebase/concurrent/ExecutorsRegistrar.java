// Stand-in for a class of the unserved Firebase SDK, referenced by the merged dispatch code: its
// shared background executors, each made on first use (a: background, b: lite), as Firebase's own.
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {
    public static Lazy<ScheduledExecutorService> a = new Lazy<>(Executors::newSingleThreadScheduledExecutor);
    public static Lazy<ScheduledExecutorService> b = new Lazy<>(Executors::newSingleThreadScheduledExecutor);
}
