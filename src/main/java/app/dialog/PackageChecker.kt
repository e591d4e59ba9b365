package app.dialog

/** Receives the height picked in a [HeightPickerSheet]: centimetres and the unit shown (0 cm, 1 ft·in). */
interface PackageChecker {
    fun applyAndSave(heightCm: Double, heightUnit: Int)
}
