package app.router

import app.debug.actions.FrameWorkRouterProvider
import com.zaldadex.workout.framework.router.FrameWorkRouter

object RouterHolder {
    @JvmField
    val routerLazy = lazy(FrameWorkRouterProvider(2))

    @JvmStatic
    fun getRouter(): FrameWorkRouter = routerLazy.value as FrameWorkRouter
}
