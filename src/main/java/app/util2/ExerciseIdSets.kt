/*
 * Keeps four fixed sets of exercise ids and answers whether an id or an exercise falls outside
 * them. isExcludedId uses its flag to choose a pair of sets and treats the id as excluded unless
 * either set of that pair holds it. isSupportedExercise asks that question for both flags, and
 * hasNoVariants reads only the exercise's custom fields. The sets are built once, on first access
 * of the object, and are read-only.
 */
package app.util2

import app.locale.ExerciseVo

object ExerciseIdSets {
    /**
     * Checked together with primaryIds, and only when isExcludedId gets isCommonExercise true.
     */
    val commonIds: Set<Int> = setOf(*
        arrayOf(
            0, 1, 2, 3, 4, 7, 8, 12, 15, 17,
            18, 20, 21, 23, 24, 25, 26, 27, 28, 29,
            30, 33, 34, 35, 36, 39, 40, 42, 46, 47,
            48, 49, 50, 51, 53, 61, 62, 63, 66, 67,
            70, 76, 78, 80, 82, 83, 88, 91, 92, 109,
            120, 124, 125, 127, 130, 133, 136, 140, 144, 149,
            155, 158, 167, 179, 180, 181, 182, 183, 188, 190,
            191, 194, 196, 197, 198, 199, 200, 201, 202, 203,
            204, 209, 211, 212, 218, 219, 220, 223, 238, 239,
            240, 247, 248, 249, 250, 256, 258, 259, 260, 261,
            262, 264, 266, 267, 268, 269, 270, 271, 274, 280,
            281, 282, 322, 330, 331, 365, 366, 368, 371, 372,
            373, 374, 389, 390, 391, 392, 393, 394, 395, 396,
            397, 398, 399, 411, 430, 432, 433, 440, 441, 442,
            443, 444, 448, 449, 451, 486, 513, 559, 740, 742,
            743, 744, 745, 746, 751, 752, 753, 758, 759, 760,
            766, 767, 768, 769, 770, 771, 772, 773, 776, 780,
            782, 783
        )
    )

    val primaryIds: Set<Int> = setOf(*
        arrayOf(
            0, 1, 2, 3, 7, 15, 17, 18, 20, 21,
            23, 24, 25, 26, 27, 28, 29, 30, 33, 34,
            35, 36, 39, 40, 42, 46, 47, 48, 49, 50,
            51, 53, 62, 63, 66, 67, 70, 76, 78, 80,
            82, 83, 88, 91, 92, 109, 120, 124, 125, 127,
            130, 133, 140, 144, 149, 155, 158, 167, 179, 180,
            181, 182, 183, 188, 190, 191, 194, 196, 197, 198,
            201, 202, 203, 204, 209, 211, 212, 218, 219, 220,
            223, 238, 239, 240, 247, 248, 249, 250, 258, 259,
            260, 261, 262, 264, 266, 267, 268, 269, 270, 271,
            274, 280, 281, 282, 322, 330, 331, 365, 366, 368,
            371, 372, 373, 374, 389, 390, 391, 392, 393, 395,
            396, 397, 398, 399, 411, 430, 432, 433, 440, 441,
            442, 443, 444, 448, 449, 486, 513, 740, 742, 743,
            744, 745, 746, 751, 752, 753, 758, 759, 760, 766,
            767, 768, 769, 770, 771, 772, 773, 776, 780, 782,
            783
        )
    )

    /**
     * Checked together with alternateIds, and only when isExcludedId gets isCommonExercise false.
     */
    val secondaryIds: Set<Int> = setOf(*
        arrayOf(
            4, 8, 12, 26, 34, 61, 70, 82, 129, 136,
            195, 199, 200, 223, 258, 330, 331, 332, 333, 334,
            389, 394, 451, 559, 742, 745
        )
    )

    val alternateIds: Set<Int> = setOf(*
        arrayOf(
            4, 8, 12, 26, 34, 61, 70, 82, 129, 136,
            195, 199, 200, 223, 258, 330, 331, 332, 333, 334,
            389, 394, 451, 559, 742, 745
        )
    )

    /**
     * Returns false as soon as the chosen pair holds the id. For example, 4 with true is not in
     * primaryIds but is in commonIds, so the result is false; 5 is in no set, so the result is
     * true for both flags.
     */
    fun isExcludedId(exerciseId: Int, isCommonExercise: Boolean): Boolean {
        if (isCommonExercise) {
            if (primaryIds.contains(exerciseId)) return false
            if (commonIds.contains(exerciseId)) return false
        } else {
            if (alternateIds.contains(exerciseId)) return false
            if (secondaryIds.contains(exerciseId)) return false
        }
        return true
    }

    // True when the id is missing from both the common and the alternate id sets
    fun isSupportedExercise(exerciseVo: ExerciseVo): Boolean {
        // Both calls must return true, so an id in any of the four sets fails. For example, 129
        // passes the common check but is in alternateIds, so the result is false.
        return isExcludedId(exerciseVo.id, true) &&
                isExcludedId(exerciseVo.id, false)
    }

    fun hasNoVariants(exerciseVo: ExerciseVo): Boolean {
        val cf = exerciseVo.customFields
        // A null customFields or a null list counts as empty, so the result is true unless
        // variants or altVariants has an entry.
        return (cf?.variants?.isEmpty() ?: true) && (cf?.altVariants?.isEmpty() ?: true)
    }
}
