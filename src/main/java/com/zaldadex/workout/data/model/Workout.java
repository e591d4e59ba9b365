/*
 * Serializable record of one workout session, stored by WorkoutDao in the WORKOUT table with
 * endTime as the primary key. The full constructor takes every field in column order. The shorter
 * constructors derive date from endTime through DateUtils.startOfDay, set updateTime to endTime
 * and mark the record not deleted. getDuration adds exerciseTime and restTime and does not use the
 * start and end timestamps.
 */
package com.zaldadex.workout.data.model;

import datetime.DateUtils;

import java.io.Serializable;

public class Workout implements Serializable, IWorkoutModel {
    /**
     * Kept fixed so that instances serialized earlier still deserialize; changing it makes them
     * unreadable to this class.
     */
    private static final long serialVersionUID = -828560997359093804L;
    private double calories;
    private int curActionIndex;
    /**
     * The shorter constructors set this to DateUtils.startOfDay(endTime); the full constructor and
     * setDate take any value without checking it against endTime.
     */
    private long date;
    private int day;
    private double dumbbellWeight;
    /**
     * Also serves as the primary key in WorkoutDao, so two sessions that end at the same timestamp
     * map to the same row.
     */
    private long endTime;
    private int exerciseTime;
    private boolean isDeleted;
    private int restTime;
    private long startTime;
    private int totalActionCount;
    private long updateTime;
    /**
     * Stored as an ordinary column rather than a key, so several rows can share one workoutId.
     */
    private long workoutId;

    public double getCalories() {
        return this.calories;
    }

    public int getCurActionIndex() {
        return this.curActionIndex;
    }

    public long getDate() {
        return this.date;
    }

    public int getDay() {
        return this.day;
    }

    public double getDumbbellWeight() {
        return this.dumbbellWeight;
    }

    /**
     * Adds exerciseTime and restTime, so 600 exercise plus 120 rest gives 720; startTime and
     * endTime play no part.
     */
    public long getDuration() {
        return (long) (this.exerciseTime + this.restTime);
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getExerciseTime() {
        return this.exerciseTime;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public int getRestTime() {
        return this.restTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getTotalActionCount() {
        return this.totalActionCount;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public long getWorkoutId() {
        return this.workoutId;
    }

    public int getType() {
        return 10;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setCurActionIndex(int curActionIndex) {
        this.curActionIndex = curActionIndex;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDumbbellWeight(double dumbbellWeight) {
        this.dumbbellWeight = dumbbellWeight;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotalActionCount(int totalActionCount) {
        this.totalActionCount = totalActionCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The int overload widens its argument to long, so it stores the same value that
     * setWorkoutId(long) would.
     */
    public void setWorkoutId(int workoutId) {
        this.workoutId = workoutId;
    }

    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }

    /**
     * Parameter order matches WorkoutDao's column order, and WorkoutDao.readEntity passes the
     * stored date and updateTime through unchanged.
     */
    public Workout(long workoutId, int day, long startTime, long endTime, long date, int exerciseTime, int restTime, int curActionIndex, int totalActionCount, double calories, long updateTime, boolean isDeleted, double dumbbellWeight) {
        this.workoutId = workoutId;
        this.day = day;
        this.startTime = startTime;
        this.endTime = endTime;
        this.date = date;
        this.exerciseTime = exerciseTime;
        this.restTime = restTime;
        this.curActionIndex = curActionIndex;
        this.totalActionCount = totalActionCount;
        this.calories = calories;
        this.updateTime = updateTime;
        this.isDeleted = isDeleted;
        this.dumbbellWeight = dumbbellWeight;
    }

    public Workout() {
    }

    /**
     * date is derived from endTime through DateUtils.startOfDay, updateTime starts equal to endTime, and
     * isDeleted is false.
     */
    public Workout(long workoutId, int day, long startTime, long endTime, int exerciseTime, int restTime, int curActionIndex, int totalActionCount, double calories, double dumbbellWeight) {
        this(workoutId, day, startTime, endTime, DateUtils.startOfDay(endTime), exerciseTime, restTime, curActionIndex, totalActionCount, calories, endTime, false, dumbbellWeight);
    }

    /**
     * Same as the ten-argument constructor, but with dumbbellWeight fixed at 0.0.
     */
    public Workout(long workoutId, int day, long startTime, long endTime, int exerciseTime, int restTime, int curActionIndex, int totalActionCount, double calories) {
        this(workoutId, day, startTime, endTime, DateUtils.startOfDay(endTime), exerciseTime, restTime, curActionIndex, totalActionCount, calories, endTime, false, 0.0d);
    }
}
