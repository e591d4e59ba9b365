/*
 * Estimates current walking speed from recent step reports kept in a static list covering about
 * the last 10 seconds. Each call clears the list if its newest sample is stale, then folds the new
 * report into the last sample or appends it. It drops stale samples, sums the timed ones, and
 * passes steps and whole seconds to UserProfile.computeWorkout. lastSpeed changes only when at
 * least five timed reports are in the window; otherwise the previous value is returned. The list
 * and lastSpeed are static and not synchronized.
 */
package app.steps;

import auth.Logger2;
import text.FormatterUtils;

import android.util.Log;

import com.zaldadex.pedometer.service.CounterService;

import java.util.Iterator;
import java.util.LinkedList;

public final class SpeedCalculator {

    public static final LinkedList<Sample> samples = new LinkedList<>();
    public static double lastSpeed = 0.0;

    public static double calculateSpeed(CounterService context, int steps, int timeMs) {
        Sample last;
        int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
        Sample sample = samples.peekLast();


        // A gap of more than 10 seconds since the newest sample clears the history and resets the
        // speed to 0.
        if (sample != null && sample.timestamp + 10L < nowSeconds) {
            samples.clear();
            lastSpeed = 0.0;
            last = null;
        } else {
            last = sample;
        }

        if (steps != 0) {
            if (timeMs == 0) {

                // A report without timing joins the last sample only if that sample is also
                // untimed, and it never raises count.
                if (last == null || last.cost != 0) {
                    samples.add(new Sample(steps, timeMs, nowSeconds));
                } else {
                    last.steps += steps;
                    last.timestamp = nowSeconds;
                }
            } else {

                // A timed report merges into an untimed last sample, which then becomes timed, or
                // into a sample from the same second; each merge increments count.
                if (last != null && (last.cost == 0 || last.timestamp == nowSeconds)) {
                    last.steps += steps;
                    last.cost += timeMs;
                    last.count++;
                    last.timestamp = nowSeconds;
                } else {
                    samples.add(new Sample(steps, timeMs, nowSeconds));
                }
            }
        }


        int totalSteps = 0;
        int totalTimeMs = 0;
        int timeCount = 0;
        int listSize = 0;
        boolean foundZeroTime = false;

        for (Iterator<Sample> it = samples.iterator(); it.hasNext(); ) {
            listSize++;
            Sample s = it.next();

            // Samples are pruned one by one here, since the reset above only checks the newest
            // sample.
            if (s.timestamp + 10L < nowSeconds) {
                it.remove();
                continue;
            }

            if (foundZeroTime && listSize != 1) {
                Logger2.logValue(listSize, "meet End at count ", "SpeedUtils");
            }

            // Untimed samples add neither steps nor time, so their steps do not affect speed.
            if (s.cost != 0) {
                totalSteps += s.steps;
                totalTimeMs += s.cost;
                timeCount += s.count;
            } else {
                foundZeroTime = true;
            }
        }

        Log.d("SpeedUtils",
                FormatterUtils.concat(totalSteps, "step ", ", cost ", totalTimeMs, " countTimes ").append(timeCount)
                        .append(" size ").append(listSize).toString());

        if (timeCount >= 5) {
            UserProfile profile = UserProfile.getInstance(context);
            // Integer division drops the sub-second part, e.g. 2999 ms counts as 2 seconds.
            int durationSeconds = totalTimeMs / 1000;
            UserProfile.WorkoutResult result = profile.computeWorkout(totalSteps, durationSeconds);
            double speed = result.speed;
            // Speeds under 10 km/h are always accepted; faster readings are accepted only with at
            // least 3000 ms of timing. For example, 12 steps over 6000 ms with a 70 cm stride give
            // 0.0084 km in 6 s, about 5.04 km/h.
            if (totalTimeMs >= 3000 || speed < 10.0) {
                lastSpeed = speed;
            }
        }

        return lastSpeed;
    }

    public static final class Sample {
        public int steps;
        public int cost;
        public int timestamp;
        public int count;

        public Sample(int steps, int cost, int timestamp) {
            this.steps = steps;
            this.cost = cost;
            this.timestamp = timestamp;
            this.count = 1;
        }
    }
}
