package app.weight

import java.math.BigDecimal
import kotlin.Pair as Pair2

/**
 * 单位查看系统：身高与体重的公英制转换提供帮助
 */
object UnitConverter {

    /**
     * 体重单位：0 为 lbs，1 为 kg
     */
    @JvmStatic
    fun convertWeightFromLbs(weight: Double, unit: Int): Double {
        // Unknown units give 0.0. Unit 1 example: 150.0 × 0.45359237 ≈ 68.04.
        return when (unit) {
            0 -> weight
            1 -> weight * 0.45359237
            else -> 0.0
        }
    }

    /** The same as convertWeightFromLbs for a weight kept as a Float. */
    @JvmStatic
    fun convertWeightFromLbs(weight: Float, unit: Int): Double = convertWeightFromLbs(weight.toDouble(), unit)

    /**
     * 身高单位：
     * 0  米制-厘米          --       170cm
     * 3  英制-英尺/英寸     --       5' 10“
     */
    @JvmStatic
    fun convertHeightFromCm(height: Double, unit: Int): Double {
        // Unknown units give 0.0. Unit 3 example: 177.8 / 2.54 = 70.0.
        return when (unit) {
            0 -> height    // 本身就是厘米
            3 -> height / 2.54
            else -> 0.0
        }
    }

    @JvmStatic
    fun combineFeetInches(feet: Int, inches: Int): Int {
        // E.g. 5 ft 10 in gives 70.
        return feet * 12 + inches
    }

    @JvmStatic
    fun splitFeetInches(totalInches: Double): Pair2<Int, Double> {
        // Feet are truncated. Inches are rounded half-even to one decimal, e.g. 71.96 → 5 ft and
        // 11.96 in → 12.0 → carry → 6 ft 0.0 in.
        val feet = (totalInches / 12.0).toInt()
        val inches = totalInches % 12
        val roundInches = BigDecimal(inches).setScale(1, BigDecimal.ROUND_HALF_EVEN).toDouble()
        // 英寸四舍五入后满 12 进位到英尺
        return if (roundInches >= 12) Pair2(feet + 1, roundInches - 12) else Pair2(feet, roundInches)
    }

    @JvmStatic
    fun isMetricHeight(unit: Int): Boolean {
        return unit == 0
    }

    @JvmStatic
    fun isImperialHeight(unit: Int): Boolean {
        return unit == 3
    }

    @JvmStatic
    fun isKgUnit(unit: Int): Boolean {
        return unit == 1
    }

    @JvmStatic
    fun parseWeightUnit(unitLabel: String): Int {
        // Any label other than exactly "kg" maps to 0.
        return if (unitLabel == "kg") 1 else 0
    }

    @JvmStatic
    fun getWeightUnitLabel(unit: Int): String {
        // Any unit other than 1 is labelled "lbs".
        return if (unit == 1) "kg" else "lbs"
    }

    /** The same as [parseWeightUnit], under the name other callers use. */
    @JvmStatic
    fun parseUnit(unitLabel: String): Int = parseWeightUnit(unitLabel)

    /** The same as [convertWeightFromLbs] (a weight kept in lbs shown in [unit]), under the name other callers use. */
    @JvmStatic
    fun convert(weight: Double, unit: Int): Double = convertWeightFromLbs(weight, unit)

    /** The same as [isKgUnit], under the name other callers use. */
    @JvmStatic
    fun isMetric(unit: Int): Boolean = isKgUnit(unit)

    /** The same as [convertWeightFromLbs], under the name the weight sheet's goal step uses. */
    @JvmStatic
    fun weightToKg(weight: Double, unit: Int): Double = convertWeightFromLbs(weight, unit)

    /** The same as [isKgUnit], under the name the weight sheet's goal step uses. */
    @JvmStatic
    fun isKg(unit: Int): Boolean = isKgUnit(unit)

    /** The same as [getWeightUnitLabel] ("kg" or "lbs"), under the name the weight sheet's goal step uses. */
    @JvmStatic
    fun getShortLabel(unit: Int): String = getWeightUnitLabel(unit)

    /** The same as [convertWeightFromLbs] (a weight kept in lbs shown in [unit]), under the name the dumbbell weight picker uses. */
    @JvmStatic
    fun convertWeight(weight: Double, unit: Int): Double = convertWeightFromLbs(weight, unit)

    /** The same as [getWeightUnitLabel], under the name the dumbbell weight picker uses. */
    @JvmStatic
    fun labelForUnit(unit: Int): String = getWeightUnitLabel(unit)

    /** The same as [parseWeightUnit], under the name the dumbbell weight picker uses. */
    @JvmStatic
    fun unitFromLabel(unitLabel: String): Int = parseWeightUnit(unitLabel)
}
