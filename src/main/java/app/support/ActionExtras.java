/*
 * Holds one immutable record of extra settings for a workout action: its id, difficulty, duration
 * and three yes/no flags. Two records are equal only when every field matches, and the hash is
 * built from the same fields in the same order so that equal records hash alike.
 */
package app.support;

import app.format.LogFormatter;
import app.hashing.HashCombiner;
import app.params.PushMessageUtilsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionExtras {
    public final int actionId, difficulty;
    public final boolean isPopular, isWarmup, isStretch;
    public final double duration;

    public ActionExtras(int actionId, int difficulty, boolean isPopular, boolean isWarmup, boolean isStretch, double duration) {
        this.actionId = actionId;
        this.difficulty = difficulty;
        this.isPopular = isPopular;
        this.isWarmup = isWarmup;
        this.isStretch = isStretch;
        this.duration = duration;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ActionExtras)) return false;
        ActionExtras that = (ActionExtras) other;
        // Double.compare is used instead of == so that two NaN durations count as equal and 0.0
        // and -0.0 do not.
        return actionId == that.actionId &&
                difficulty == that.difficulty &&
                isPopular == that.isPopular &&
                isWarmup == that.isWarmup &&
                isStretch == that.isStretch &&
                Double.compare(duration, that.duration) == 0;
    }

    @Override
    public int hashCode() {
        // The id hash times 31 is passed with difficulty and then each flag through the combine
        // helpers, and the duration hash is added last.
        int result = Integer.hashCode(actionId) * 31;
        int combined = LogFormatter.combine(LogFormatter.combine(LogFormatter.combine(
                HashCombiner.combine(difficulty, result, 31), 31, isPopular), 31, isWarmup), 31, isStretch);
        return Double.hashCode(duration) + combined;
    }

    @NotNull
    @Override
    public String toString() {
        // Joins each field after a text piece returned by decodeString, with one more piece at the
        // end.
        return PushMessageUtilsKt.decodeString("", "") + actionId +
                PushMessageUtilsKt.decodeString("", "") + difficulty +
                PushMessageUtilsKt.decodeString("", "") + isPopular +
                PushMessageUtilsKt.decodeString("", "") + isWarmup +
                PushMessageUtilsKt.decodeString("", "") + isStretch +
                PushMessageUtilsKt.decodeString("", "") + duration +
                PushMessageUtilsKt.decodeString("", "");
    }
}
