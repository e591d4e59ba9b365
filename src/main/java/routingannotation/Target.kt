package routingannotation

import kotlin.reflect.KClass

/** On a router interface method: the activity whose intent the method builds or starts. */
@kotlin.annotation.Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Target(val value: KClass<*>)
