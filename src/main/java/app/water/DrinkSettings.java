/*
 * Settings bean that Gson maps to and from JSON: three drink factors, an alert maximum, a daily
 * cup target and a keeper flag. Each has a getter, and all but the flag have a setter. Both
 * constructors leave the field initializers in place, and Gson builds through the no-argument one.
 * So a fresh object, or one read from JSON lacking some keys, has factors 0.2, 0.45 and 0.8, alert
 * maximum 0, target 8 and keeper off.
 */
package app.water;

import com.google.gson.annotations.SerializedName;

public final class DrinkSettings {
    /**
     * Gson uses these keys, not the field names, so fields can be renamed freely, but a changed
     * key no longer matches JSON written with the old one.
     */
    @SerializedName("drink_before_factor")
    private double beforeFactor = 0.2d;

    @SerializedName("drink_protect_factor")
    private double protectFactor = 0.45d;

    @SerializedName("drink_after_factor")
    private double afterFactor = 0.8d;

    @SerializedName("drink_alert_max_factor")
    private int alertMaxFactor;

    @SerializedName("drink_targt")
    private int target = 8;

    @SerializedName("drink_keeper_enable")
    private boolean keeperEnabled;

    public DrinkSettings() {
        this(0);
    }

    public DrinkSettings(int i) {
    }

    public final double getAfterFactor() {
        return afterFactor;
    }

    public final int getAlertMaxFactor() {
        return alertMaxFactor;
    }

    public final double getBeforeFactor() {
        return beforeFactor;
    }

    public final boolean getKeeperEnabled() {
        return keeperEnabled;
    }

    public final double getProtectFactor() {
        return protectFactor;
    }

    public final int getTarget() {
        return target;
    }

    /** The daily target in cups ([target]), under the name the water goal page reads. */
    public final int getTargetCount() {
        return target;
    }

    /** The daily target in cups ([target]), under the name the drink-water screen reads. */
    public final int getDailyGoal() {
        return target;
    }

    public final void setAfterFactor(double value) {
        afterFactor = value;
    }

    public final void setAlertMaxFactor(int value) {
        alertMaxFactor = value;
    }

    public final void setBeforeFactor(double value) {
        beforeFactor = value;
    }

    public final void setProtectFactor(double value) {
        protectFactor = value;
    }

    public final void setTarget(int value) {
        target = value;
    }
}
