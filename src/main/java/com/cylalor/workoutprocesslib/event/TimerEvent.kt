package com.cylalor.workoutprocesslib.event

/**
 * One second of the running workout's timer, as the process pages receive it: [elapsed] is the
 * number of seconds the page has counted, once this second is counted.
 */
class TimerEvent(@JvmField val elapsed: Int = 0)
