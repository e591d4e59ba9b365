package app.router

import app.debug.actions.FrameWorkRouterProvider
import com.zaldadex.workout.framework.router.FrameWorkRouter

object RouterHolder {
    @JvmField
    val routerLazy = lazy(FrameWorkRouterProvider(2))

    @JvmStatic
    fun getRouter(): FrameWorkRouter = routerLazy.value as FrameWorkRouter

    /** The same router, for callers that read it as a property. */
    val router: FrameWorkRouter
        @JvmName("router") get() = getRouter()

    /** The same router, under the names other callers use. */
    @JvmStatic
    fun get(): FrameWorkRouter = getRouter()

    @JvmStatic
    fun getInstance(): FrameWorkRouter = getRouter()
}
