/*
 * A serializable, mutable record of one workout: id, plan day, texts, cover image, minutes, lock
 * types and level. toString prints these fields along with fixed entries for values the class does
 * not hold. The getters at the end return the same fields under other names.
 */
package app.workout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class WorkoutData implements Serializable {
    // 基础信息
    public long workoutId;
    public int day;
    public String name;
    public String content;

    // 展示内容
    public String shortContent;
    public String coverImage;
    /** Name of the local icon shown in the header, or null. */
    public String locIconName;
    public int minute;

    public int videoLockType = 1;
    public int iapLockType = 0;

    // 分组信息
    public final int partId = -1;
    public final int categoryId = -1;

    // 锻炼等级
    public int levelType;
    /**
     * Defaults to an empty string, so getLevelName returns "" rather than null until the field is
     * reassigned.
     */
    public String levelString = "";

    /**
     * Created empty per instance. The reference cannot change, but its contents can, and toString
     * prints them.
     */
    public final ArrayList workoutListIds = new ArrayList<>();
    public WorkoutData() {
    }

    @Override
    public String toString() {
        // Fixed entries print as written, for example times=0, progress=-1, selected=false.
        // iconbgColor prints null because Arrays.toString of a null int[] returns "null".
        return "WorkoutData{" +
                "id=" + workoutId +
                ", day=" + day +
                ", icon='" + null + '\'' +
                ", iconbgColor=" + Arrays.toString((int[]) null) +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", shortContent='" + shortContent + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", thumbnail='" + null + '\'' +
                ", times=" + 0 +
                ", minute=" + minute +
                ", tag=" + null +
                ", videoLockType=" + videoLockType +
                ", iapLockType=" + iapLockType +
                ", sportsDataList=" + null +
                ", partid=" + partId +
                ", levelString='" + levelString + '\'' +
                ", levelType=" + levelType +
                ", fromPageInfo='" + "" + '\'' +
                ", progress=" + -1 +
                ", progressString='" + "" + '\'' +
                ", selected=" + false +
                ", detailLink=" + null +
                ", gender=" + 0 +
                ", categoryId=" + categoryId +
                ", workoutListIds=" + workoutListIds +
                ", recommendWorkoutIds=" + null +
                '}';
    }

    // ---- the names the workout instruction screen reads this item under ----

    public long getId() {
        return workoutId;
    }

    /** The day of the plan, from 0. */
    public int getIndex() {
        return day;
    }

    public int getLevel() {
        return levelType;
    }

    public String getLevelName() {
        return levelString;
    }

    /** The short description shown as the header title. */
    public String getTitle() {
        return shortContent;
    }

    /** The long description shown as the workout tips. */
    public String getTips() {
        return content;
    }
}
