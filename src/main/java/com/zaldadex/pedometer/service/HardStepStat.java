package com.zaldadex.pedometer.service;

/**
 * State of the hardware step counter between two sensor events: the longest silent gap (ms)
 * seen since the last counted steps, or -1 when there is none.
 */
public final class HardStepStat {
    public long maxGap = -1L;
}
