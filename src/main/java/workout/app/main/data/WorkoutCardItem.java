package workout.app.main.data;

/**
 * A row of the workout card order list: a workout card ({@link #TYPE_CARD}) that can be dragged
 * within its group, or the title of a group ({@link #TYPE_TITLE}). {@link #id} is the card's
 * workout id (or the group title's reserved id) and {@link #title} the text the row shows.
 */
public final class WorkoutCardItem {
    public static final int TYPE_CARD = 0;
    public static final int TYPE_TITLE = 1;

    public long id;
    public String title;
    public int type;

    public WorkoutCardItem(long id, String title, int type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }
}
