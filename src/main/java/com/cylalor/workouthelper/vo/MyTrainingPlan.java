package com.cylalor.workouthelper.vo;

import androidx.lifecycle.data.vo.ActionListVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A plan the user built: its id (negative, taken from the clock when it was created), name,
 * number of exercises, times of creation and last change, and its actions. The plan list keeps
 * the plan without its actions; the actions are stored per plan (MyPlanActionsSp).
 */
public class MyTrainingPlan implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name = "";
    private int exerciseCount;
    private long createTime;
    private long updateTime;
    private ArrayList<ActionListVo> actions = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /** Never null: a plan read back without stored actions has an empty list. */
    public ArrayList<ActionListVo> getActions() {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        return actions;
    }

    public void setActions(ArrayList<ActionListVo> actions) {
        this.actions = actions != null ? actions : new ArrayList<>();
    }

    @Override
    public String toString() {
        return "MyTrainingPlan(id=" + id + ", name=" + name + ", exerciseCount=" + exerciseCount
                + ", updateTime=" + updateTime + ")";
    }
}
