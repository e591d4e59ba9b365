package routingannotation

/** On a router method parameter: the intent extra key its value is put under. */
@kotlin.annotation.Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Param(val value: String)
