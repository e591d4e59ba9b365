/*
 * Keeps stride in centimetres, step duration, weight in kilograms and a 0/1 gender in static
 * fields loaded from preferences. It turns a step count and a duration into distance, hours, speed
 * in km/h and calories. getInstance reloads all of these whenever the instance is missing or any
 * value is still zero or unset.
 */
package app.steps;

import android.content.Context;

public final class UserProfile {
    public static UserProfile instance;
    public static float strideLength;
    public static float stepDuration;
    public static float weight;
    public static int gender = -1;

    public static WorkoutResult computeWorkout(int steps, int seconds) {
        WorkoutResult result = new WorkoutResult();
        if (steps > 0) {
            // Dividing by 100000 turns centimetres into kilometres, e.g. 12 steps of 70 cm give
            // 0.0084 km.
            float distanceKm = (steps * strideLength) / 100000.0f;
            float durationHours = seconds / 3600.0f;
            float speedKmh = 0.0f;
            // With zero seconds, speed stays 0, and since durationHours is 0, so do the calories.
            if (seconds > 0) {
                speedKmh = distanceKm / durationHours;
            }
            double speed = (double) speedKmh;
            // A cubic in speed gives a per-hour rate. At 5 km/h it is 4.355 + 2.6875 - 4.4125 +
            // 1.4577 = 4.0877, so 70 kg over half an hour gives about 143.1 calories.
            double meta = speed * 0.871 + (Math.pow(speed, 3.0) * 0.0215 - Math.pow(speed, 2.0) * 0.1765) + 1.4577;
            double calories = meta * weight * durationHours;
            result.distance = distanceKm;
            result.duration = durationHours;
            result.speed = speedKmh;
            // A non-finite result is stored as 0.
            if (Double.isInfinite(calories) || Double.isNaN(calories)) {
                result.calories = 0.0;
            } else {
                result.calories = calories;
            }
        }
        return result;
    }

    public static final class WorkoutResult {
        public float distance;
        public float duration;
        public float speed;
        public double calories;
    }

    public static UserProfile getInstance(Context context) {
        // A stored stride or weight of 0 keeps this condition true, so every call reads
        // preferences again.
        if (instance == null || strideLength == 0.0f || stepDuration == 0.0f || weight == 0.0f || gender < 0) {
            UserProfile profile = new UserProfile();
            float duration = StepUtils.getCounterPrefs(context).preferences.getFloat("key_step_duration", 1.0f);
            float stride = StepUtils.getStride(context);
            float weightValue = StepUtils.getWeight(context);
            if (StepUtils.getUnitType(context) != 0) {
                // Non-metric values are converted: inches divided by 0.3937 become centimetres,
                // and pounds divided by 2.2046 become kilograms.
                stride /= 0.3937f;
            }
            if (StepUtils.getUnitType(context) != 0) {
                weightValue /= 2.2046f;
            }
            strideLength = stride;
            stepDuration = duration;
            weight = weightValue;
            // Any nonzero stored gender maps to 1.
            gender = StepUtils.getCounterPrefs(context).preferences.getInt("key_gender", 0) != 0 ? 1 : 0;
            instance = profile;
        }
        return instance;
    }
}
