package com.zaldadex.pedometer.model;

import android.content.Context;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import app.steps.UserProfile;
import datetime.DateUtils;

/**
 * Steps of one day ({@link #mDate}: the start of the day), kept per hour: steps, walking time and
 * calories. Stored as a JSON array of the hours that have data.
 */
public class StepInfo implements Cloneable {
    public long id;
    public long mDate;
    public int[] hourSteps = new int[24];
    public int[] hourSeconds = new int[24];
    public double[] hourCalories = new double[24];
    /** Sub-second walking time not yet counted in {@link #hourSeconds}, per hour. */
    public int[] hourRestMs = new int[24];
    public int totalSteps;
    public int totalSeconds;
    public double totalCalorie;
    public float metricWeight;
    public long weightTimeStamp;
    public long timeStamp;

    /** An empty record for the day of {@code time}. */
    public StepInfo(Context context, long time) {
        this.id = -1L;
        this.mDate = DateUtils.dayStart(time);
        this.timeStamp = time;
    }

    /**
     * A record of made-up steps for the day {@code date}: the debug data generator
     * (app.steps.StepDataGenerator) fills the step history with these, keeping the day with the
     * most steps as the record day, so each record gets random steps per daytime hour.
     */
    public StepInfo(Context context, long id, long date) {
        this(context, id, date, null);
        java.util.Random random = new java.util.Random();
        for (int h = 7; h < 22; h++) {
            int steps = random.nextInt(1000);
            hourSteps[h] = steps;
            // About two steps a second of walking.
            hourSeconds[h] = steps / 2;
            hourCalories[h] = UserProfile.computeWorkout(steps, hourSeconds[h]).calories;
        }
        recalcTotals();
    }

    /** A record read from storage: {@code hours} as written by {@link #hourListToJsonString()}. */
    public StepInfo(Context context, long id, long date, JSONArray hours) {
        this.id = id;
        this.mDate = date;
        if (hours != null) {
            for (int i = 0; i < hours.length(); i++) {
                JSONObject hour = hours.optJSONObject(i);
                if (hour == null) {
                    continue;
                }
                int h = hour.optInt("hour", -1);
                if (h < 0 || h >= 24) {
                    continue;
                }
                hourSteps[h] = hour.optInt("steps", 0);
                hourSeconds[h] = hour.optInt("seconds", 0);
                hourCalories[h] = hour.optDouble("calorie", 0.0);
            }
        }
        recalcTotals();
    }

    /** Parses a record cached by {@link #toBase64String()}, or null if it cannot be read. */
    public static StepInfo parseFromBase64(Context context, String base64, long date) {
        if (base64 == null || base64.length() == 0) {
            return null;
        }
        try {
            String json = new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8);
            JSONObject object = new JSONObject(json);
            StepInfo info = new StepInfo(context, object.optLong("id", -1L), date,
                    object.optJSONArray("hours"));
            info.metricWeight = (float) object.optDouble("weight", 0.0);
            info.weightTimeStamp = object.optLong("weight_time", 0L);
            info.timeStamp = object.optLong("time", 0L);
            return info;
        } catch (IllegalArgumentException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toBase64String() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("date", mDate);
            object.put("hours", hourList());
            object.put("weight", (double) metricWeight);
            object.put("weight_time", weightTimeStamp);
            object.put("time", timeStamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(object.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private JSONArray hourList() {
        JSONArray array = new JSONArray();
        for (int h = 0; h < 24; h++) {
            if (hourSteps[h] == 0 && hourSeconds[h] == 0) {
                continue;
            }
            JSONObject hour = new JSONObject();
            try {
                hour.put("hour", h);
                hour.put("steps", hourSteps[h]);
                hour.put("seconds", hourSeconds[h]);
                hour.put("calorie", hourCalories[h]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(hour);
        }
        return array;
    }

    public String hourListToJsonString() {
        return hourList().toString();
    }

    /**
     * Adds steps walked in {@code durationMs} at {@code time}. Returns false, adding nothing, when
     * {@code time} is on another day than this record.
     */
    public boolean addStep(Context context, long time, int steps, int durationMs) {
        if (DateUtils.dayStart(time) != mDate) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        hourSteps[h] += Math.max(0, steps);
        int ms = hourRestMs[h] + Math.max(0, durationMs);
        hourSeconds[h] += ms / 1000;
        hourRestMs[h] = ms % 1000;
        hourCalories[h] = UserProfile.computeWorkout(hourSteps[h], hourSeconds[h]).calories;
        timeStamp = time;
        recalcTotals();
        return true;
    }

    /** Sets the steps of one hour (the walking time is kept, the calories recomputed). */
    public void setHourStep(Context context, int hour, int steps) {
        if (hour < 0 || hour >= 24) {
            return;
        }
        hourSteps[hour] = Math.max(0, steps);
        hourCalories[hour] = UserProfile.computeWorkout(hourSteps[hour], hourSeconds[hour]).calories;
        timeStamp = System.currentTimeMillis();
        recalcTotals();
    }

    /** Keeps, for each hour, the record with more steps. */
    public void mergeHour(StepInfo other) {
        if (other == null) {
            return;
        }
        for (int h = 0; h < 24; h++) {
            if (other.hourSteps[h] > hourSteps[h]) {
                hourSteps[h] = other.hourSteps[h];
                hourSeconds[h] = other.hourSeconds[h];
                hourCalories[h] = other.hourCalories[h];
            }
        }
        timeStamp = Math.max(timeStamp, other.timeStamp);
        recalcTotals();
    }

    /** Merges another record of the same day: the larger hours, and the newer weight. */
    public void merge(Context context, StepInfo other) {
        if (other == null) {
            return;
        }
        mergeHour(other);
        if (other.weightTimeStamp > weightTimeStamp) {
            metricWeight = other.metricWeight;
            weightTimeStamp = other.weightTimeStamp;
        }
    }

    /** Recomputes the calories of every hour from the current profile. */
    public void reCalc(Context context) {
        UserProfile.getInstance(context);
        for (int h = 0; h < 24; h++) {
            hourCalories[h] = UserProfile.computeWorkout(hourSteps[h], hourSeconds[h]).calories;
        }
        recalcTotals();
    }

    private void recalcTotals() {
        int steps = 0;
        int seconds = 0;
        double calorie = 0.0;
        for (int h = 0; h < 24; h++) {
            steps += hourSteps[h];
            seconds += hourSeconds[h];
            calorie += hourCalories[h];
        }
        totalSteps = steps;
        totalSeconds = seconds;
        totalCalorie = calorie;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int steps) {
        totalSteps = steps;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public double getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(double calorie) {
        totalCalorie = calorie;
    }

    public float getMetricWeight() {
        return metricWeight;
    }

    public long getWeightTimeStamp() {
        return weightTimeStamp;
    }

    /** Sets the weight (kg) with the time it was recorded. */
    public void setMetricWeight(float weight, long weightTime) {
        metricWeight = weight;
        weightTimeStamp = weightTime;
    }

    /** Sets the weight (kg); {@code stamp} records now as its time, else the time stays. */
    public void setMetricWeight(float weight, boolean stamp) {
        metricWeight = weight;
        if (stamp) {
            weightTimeStamp = System.currentTimeMillis();
        }
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long time) {
        timeStamp = time;
    }

    public boolean hasData() {
        return totalSteps > 0 || totalSeconds > 0;
    }

    public String toSummaryString() {
        return "date " + mDate + ", steps " + totalSteps + ", seconds " + totalSeconds + ", calorie "
                + totalCalorie + ", time " + timeStamp;
    }

    public String getLogText() {
        StringBuilder builder = new StringBuilder("steps ").append(totalSteps).append(" [");
        for (int h = 0; h < 24; h++) {
            if (hourSteps[h] != 0) {
                builder.append(h).append(':').append(hourSteps[h]).append(' ');
            }
        }
        return builder.append(']').toString();
    }

    @Override
    public StepInfo clone() {
        try {
            StepInfo copy = (StepInfo) super.clone();
            copy.hourSteps = hourSteps.clone();
            copy.hourSeconds = hourSeconds.clone();
            copy.hourCalories = hourCalories.clone();
            copy.hourRestMs = hourRestMs.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
