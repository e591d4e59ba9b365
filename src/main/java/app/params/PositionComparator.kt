package app.params

// Orders text segments by where they first occur in text, searching from startIndex; a segment not
// found sorts first (index -1).
class PositionComparator(
    private val text: String,
    private val startIndex: Int
) : Comparator<Pair<String, *>> {
    override fun compare(a: Pair<String, *>, b: Pair<String, *>): Int =
        text.indexOf(a.first, startIndex).compareTo(text.indexOf(b.first, startIndex))
}
