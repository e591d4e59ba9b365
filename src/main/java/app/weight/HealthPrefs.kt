package app.weight

import java.math.BigDecimal
import java.util.Calendar
import prefs.BasePrefs

/**
 * 体重身高偏好设置
 */
object HealthPrefs : BasePrefs() {
    /**
     * Stored values live under this file name. Renaming it leaves existing values unread.
     */
    override fun getPrefsName() = "health_sp"
    override fun commitAllPropertiesByDefault() = true

    // 体重单位：1 为 kg，0 为 lbs；身高单位：0 为 cm，3 为英尺英寸
    var weightUnitValue by intPref(0, "weight_unit", 4)
    var heightUnitValue by intPref(3, "height_unit", 4)

    // 上次输入的体重身高
    var lastInputHeightValue by floatPref(0f, "last_input_height", 5)
    var lastInputWeightValue by floatPref(0f, "last_input_weight", 12)

    // 上次输入的体重身高修改时间
    val lastInputHeightTime by longPref("last_input_height__udt", 13)
    /**
     * WeightHistory.saveWeight sets this to the wall clock at save time.
     */
    var lastInputWeightTime by longPref("weight_last_modified_time", 13)

    // 体重记录，JSON 数组
    var weights by stringPref("[]", "data_weight", 8)

    // 用户基本信息
    var gender by intPref(1, "user_gender", 4)
    var age by intPref(0, "user_age", 5)
    var birthday by longPref("user_birthday", 4)
    var weightStart by floatPref(0f, "weight_start", 4)
    var weightGoal by floatPref(0f, "weight_goal", 4)

    /**
     * 状态数据：最近输入的身高与体重及输入时间等
     */
    @JvmStatic
    fun setLastInputHeight(value: Float) {
        lastInputHeightValue = value
    }

    @JvmStatic
    fun getLastInputHeight(): Float {
        return lastInputHeightValue
    }

    /** The stored weight unit (1 kg, 0 lbs), for callers that read it through a function. */
    @JvmStatic
    fun getWeightUnitValue2(): Int = weightUnitValue

    /** The same as [getWeightUnitValue2]. */
    @JvmStatic
    fun getWeightUnit(): Int = weightUnitValue

    /** Stores the height unit (0 cm, 3 feet and inches), for callers that set it through a function. */
    @JvmName("putHeightUnitValue")
    fun setHeightUnitValue(value: Int) {
        heightUnitValue = value
    }

    /** The stored height unit (0 cm, 3 feet and inches), for callers that read it through a function. */
    @JvmStatic
    fun getHeightUnitValue2(): Int = heightUnitValue

    @JvmStatic
    fun getLastInputWeight(): Float {
        return lastInputWeightValue
    }

    @JvmStatic
    fun saveWeight(weight: Double, modifyTime: Long) {
        val time = modifyTime
        // 记录日期取当天零点
        val calendar = Calendar.getInstance()
        // Fields 11–14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND in the default time zone.
        // The untouched modifyTime is passed on separately.
        calendar.setTimeInMillis(time)
        calendar.set(11, 0)
        calendar.set(12, 0)
        calendar.set(13, 0)
        calendar.set(14, 0)
        val time2 = calendar.getTimeInMillis()
        WeightHistory.saveWeight(weight, time2, modifyTime)
    }

    /** The prefs object itself, for callers that reach it through an instance. */
    @JvmStatic
    fun getInstance(): HealthPrefs = this

    /** Stores the start weight of the weight goal ([weightStart]). */
    @JvmStatic
    fun setWeight(value: Float) {
        weightStart = value
    }

    /** Stores the goal weight ([weightGoal]). */
    @JvmStatic
    fun setLastWeight(value: Float) {
        weightGoal = value
    }

    /** Stores the weight unit and lets the height unit follow ([setWeightUnitAndSync]). */
    @JvmStatic
    fun saveWeightUnit(newValue: Int) = setWeightUnitAndSync(newValue)

    @JvmStatic
    fun setWeightUnitAndSync(newValue: Int) {
        weightUnitValue = newValue
        // The height unit follows the new weight unit.
        syncUnits(true)
    }

    // 以体重或身高单位为准统一另一方：kg 配 cm，lbs 配英尺英寸
    fun syncUnits(isSyncWeight:Boolean){
        val weightUnitValue = this.weightUnitValue
        val heightUnitValue = this.heightUnitValue

        if(isSyncWeight){
            if(weightUnitValue == 1 && heightUnitValue != 0){
                this.heightUnitValue = 0
                this.weightUnitValue = 1
            }
            if(weightUnitValue == 0 && heightUnitValue != 3){
                this.heightUnitValue = 3
                this.weightUnitValue = 0
            }
        }else{
            if(heightUnitValue == 0 && weightUnitValue != 1){
                this.heightUnitValue = 0
                this.weightUnitValue = 1
            }
            if(heightUnitValue == 3 && weightUnitValue != 0){
                this.heightUnitValue = 3
                this.weightUnitValue = 0
            }
        }

    }

    /**
     * 基本数据：性别年龄生日目标体重等
     */
    @JvmStatic
    fun getGender2(): Int {
        return gender
    }

    @JvmStatic
    fun getBirthday2(): Long {
        return birthday
    }

    @JvmStatic
    fun getWeightText(): String {
        val weightUnitValue = this.weightUnitValue
        val weight = UnitConverter.convertWeightFromLbs(getLastInputWeight().toDouble(), weightUnitValue)
        val unitLabel = UnitConverter.getWeightUnitLabel(weightUnitValue)
        // Rounded half-up to one decimal, e.g. 68.04 gives "68.0" before the label.
        return "${BigDecimal(weight).setScale(1, BigDecimal.ROUND_HALF_UP).toString()} $unitLabel"
    }

    @JvmStatic
    fun getHeightText(): String {
        val heightUnitValue = this.heightUnitValue
        val heightCm = UnitConverter.convertHeightFromCm(getLastInputHeight().toDouble(), heightUnitValue)
        return if (UnitConverter.isMetricHeight(heightUnitValue)) {
            val heightCentimeter = BigDecimal(heightCm).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
            val heightUnit = if (heightUnitValue == 0) "cm" else "ft · in"
            "$heightCentimeter $heightUnit"
        } else {
            // E.g. 70.0 splits into 5 and 10.0 and shows as 5'10". Inches are rounded half-up to a
            // whole number.
            val ft_in_valuePair = UnitConverter.splitFeetInches(heightCm)
            var heightFoot = ft_in_valuePair.first!!
            val heightIn = ft_in_valuePair.second!!

            "$heightFoot'${BigDecimal(heightIn).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()}\""
        }
    }


    /** The last weight entered (kg), under the name the guide pages use. */
    fun getWeight(): Double = getLastInputWeight().toDouble()

    /** The last height entered (cm), under the name the guide pages use. */
    fun getHeight(): Double = getLastInputHeight().toDouble()

    /** Saves the weight unit (and the height unit that goes with it), under the name the guide pages use. */
    fun setWeightUnit(unit: Int) = setWeightUnitAndSync(unit)

    /** Saves the height unit (and the weight unit that goes with it), under the name the guide pages use. */
    fun setHeightUnit(unit: Int) {
        heightUnitValue = unit
        syncUnits(false)
    }
}
