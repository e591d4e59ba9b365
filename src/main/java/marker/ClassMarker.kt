package marker

/** Marks a class kept by name (preference delegates read through reflection-free code paths). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ClassMarker
