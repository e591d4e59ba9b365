package data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One result row of the explore search: a workout with its title and tags. */
public class WorkData implements Serializable {
    public long workoutId;
    public String title;
    public List<String> tags = new ArrayList<>();

    public WorkData(long workoutId, String title) {
        this.workoutId = workoutId;
        this.title = title;
    }
}
