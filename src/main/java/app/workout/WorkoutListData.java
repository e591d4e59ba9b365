/*
 * A serializable list of WorkoutData whose id is always -1 and whose formPageInfo is always empty.
 * Both are set once in the constructor.
 */
package app.workout;

import app.media.compat.MapPutAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public final class WorkoutListData implements Serializable {
    public final long workoutListId;
    public final ArrayList<WorkoutData> workoutDataList;
    public final String formPageInfo;

    public WorkoutListData() {
        this.workoutListId = -1L;
        this.workoutDataList = new ArrayList<>();
        this.formPageInfo = "";
    }

    @Override
    public String toString() {
        // Name, content, icon and the other text fields this class lacks are written as literal
        // null text. Only the id, list and formPageInfo are real values.
        return MapPutAdapter.appendAndBuild(new StringBuilder("WorkoutListData{id=").append(workoutListId)
                .append(", name='null', content='null', shortContent='null', icon='null', coverImage='null', tag=null, workoutDataList=")
                .append(workoutDataList).append(", formPageInfo='"), formPageInfo, "'}");
    }
}
