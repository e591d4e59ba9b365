package watermeter

// Converts drink amounts between millilitres (unit 0) and US fluid ounces (unit 1).
class WaterMeter {

    fun toMillilitres(amount: Double, unit: Int): Double =
        if (unit == UNIT_OZ) amount * ML_PER_OZ else amount

    fun fromMillilitres(ml: Double, unit: Int): Double =
        if (unit == UNIT_OZ) ml / ML_PER_OZ else ml

    companion object {
        const val UNIT_ML = 0
        const val UNIT_OZ = 1
        const val ML_PER_OZ = 29.5735
    }
}
