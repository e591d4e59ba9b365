package com.zaldadex.pedometer.provider;

/**
 * State of the step counter's log file sharing: 0 while no log directory has been prepared. Read
 * by the crash logger before it picks its directory.
 */
public final class MyFileProvider {
    public static volatile int state;

    private MyFileProvider() {
    }
}
