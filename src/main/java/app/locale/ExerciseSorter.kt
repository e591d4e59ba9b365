package app.locale

/**
 * Orders exercises given as (id, exercise) pairs; mode 0 (the only mode) sorts by exercise id,
 * ascending.
 */
class ExerciseSorter(val mode: Int) : Comparator<Pair<Int, ExerciseVo>> {
    override fun compare(a: Pair<Int, ExerciseVo>, b: Pair<Int, ExerciseVo>): Int =
        a.first.compareTo(b.first)
}
