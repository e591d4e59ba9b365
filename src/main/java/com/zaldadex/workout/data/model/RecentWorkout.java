/*
 * Plain holder for one row of the RECENT_WORKOUT table. RecentWorkoutDao either builds it through
 * the eight-argument constructor or fills a no-argument instance through the setters, and reads it
 * back through the getters.
 */
package com.zaldadex.workout.data.model;

public class RecentWorkout {
    private int day;
    private double dumbbellWeight;
    private boolean isDeleted;
    /**
     * lastTime and progress are boxed so they can be null, and RecentWorkoutDao maps that null to
     * and from NULL in their columns.
     */
    private Long lastTime;
    private int leftDayCount;
    private Float progress;
    /**
     * Primary key, which can be null before the row is inserted; RecentWorkoutDao then stores the
     * row id it gets back here.
     */
    private Long workoutId;
    private int workedCount;

    /**
     * Sets workedCount to 1, isDeleted to false and dumbbellWeight to 0.0.
     */
    public RecentWorkout(Long workoutId, int day, Long lastTime, Float progress, int leftDayCount) {
        this(workoutId, day, lastTime, 1, progress, leftDayCount, false, 0.0d);
    }

    public int getDay() {
        return this.day;
    }

    public double getDumbbellWeight() {
        return this.dumbbellWeight;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public Long getLastTime() {
        return this.lastTime;
    }

    public int getLeftDayCount() {
        return this.leftDayCount;
    }

    public Float getProgress() {
        return this.progress;
    }

    public int getWorkedCount() {
        return this.workedCount;
    }

    public Long getWorkoutId() {
        return this.workoutId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDumbbellWeight(double dumbbellWeight) {
        this.dumbbellWeight = dumbbellWeight;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public void setLeftDayCount(int leftDayCount) {
        this.leftDayCount = leftDayCount;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public void setWorkedCount(int workedCount) {
        this.workedCount = workedCount;
    }

    public void setWorkoutId(Long workoutId) {
        this.workoutId = workoutId;
    }

    /**
     * Same defaults as the five-argument constructor, except that dumbbellWeight is passed
     * through.
     */
    public RecentWorkout(Long workoutId, int day, Long lastTime, Float progress, int leftDayCount, double dumbbellWeight) {
        this(workoutId, day, lastTime, 1, progress, leftDayCount, false, dumbbellWeight);
    }

    /**
     * Argument order follows the table's column order, and RecentWorkoutDao.readEntity passes the
     * columns in that same order.
     */
    public RecentWorkout(Long workoutId, int day, Long lastTime, int workedCount, Float progress, int leftDayCount, boolean isDeleted, double dumbbellWeight) {
        this.workoutId = workoutId;
        this.day = day;
        this.lastTime = lastTime;
        this.workedCount = workedCount;
        this.progress = progress;
        this.leftDayCount = leftDayCount;
        this.isDeleted = isDeleted;
        this.dumbbellWeight = dumbbellWeight;
    }

    public RecentWorkout() {
    }
}
