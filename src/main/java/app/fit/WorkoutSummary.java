package app.fit;

/** One finished workout as handed to the activity sync: its id, times, calories and day title. */
public final class WorkoutSummary {
    public final int type;
    public long workoutId;
    public long startTime;
    public long endTime;
    public double calories;
    public String dayLabel;

    public WorkoutSummary(int type) {
        this.type = type;
    }
}
