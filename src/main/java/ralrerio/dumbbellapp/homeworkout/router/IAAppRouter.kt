/*
 * Binds both main-screen routes inherited from IAppRouter to MainActivity through annotations,
 * with no method bodies here.
 */
package ralrerio.dumbbellapp.homeworkout.router

import android.content.Context
import android.content.Intent

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity

import routingannotation.Param as ParamKey
import routingannotation.Target as TargetActivity

interface IAAppRouter : IAppRouter {

    @TargetActivity(MainActivity::class)
    override fun getMainIntent(context: Context): Intent

    /**
     * The fromPage argument carries the key main_from_page.
     */
    @TargetActivity(MainActivity::class)
    override fun launchMain(context: Context, @ParamKey("main_from_page") fromPage: String)
}
