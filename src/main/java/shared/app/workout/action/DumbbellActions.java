package shared.app.workout.action;

import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.WorkoutVo;

import java.util.ArrayList;
import java.util.List;

import app.locale.ExerciseVo;
import kotlin.Lazy;
import kotlin.LazyKt;
import shared.helper.workout.WorkoutHelper;

/**
 * The actions done with equipment (dumbbells): those whose exercise names main equipment or any
 * equipment. Worked out once from all actions the app has.
 */
public final class DumbbellActions {

    public static final Lazy<Integer[]> dumbbellIds = LazyKt.lazy(DumbbellActions::findDumbbellIds);

    private DumbbellActions() {
    }

    private static Integer[] findDumbbellIds() {
        WorkoutVo all = WorkoutHelper.getInstance().loadAllWorkoutVo();
        List<Integer> ids = new ArrayList<>();
        for (ActionListVo action : all.getDataList()) {
            ExerciseVo exercise = all.getExerciseVoMap().get(action.actionId);
            if (exercise == null) {
                continue;
            }
            boolean mainEquipment = exercise.mainQicai != null && !exercise.mainQicai.isEmpty();
            boolean anyEquipment = exercise.qicai != null && !exercise.qicai.isEmpty();
            if ((mainEquipment || anyEquipment) && !ids.contains(action.actionId)) {
                ids.add(action.actionId);
            }
        }
        return ids.toArray(new Integer[0]);
    }
}
