/*
 * Sets up workout resources at startup. If the context is the Application, initAppWorkout
 * configures the OkDownload engine, starts the task queue and fills AppConfig from a
 * workout-id-to-name map, then validates the download settings and throws RuntimeException if they
 * are missing. Whatever the context, it then launches a coroutine on the main dispatcher. The
 * coroutine sets the load mode, loads the action mapping on the IO dispatcher, and then starts
 * preloading local actions in a separate IO scope. A failure at any coroutine step is printed and
 * ends the coroutine.
 */
package app.util2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.data.vo.WorkoutVo;

import config.AppConfig;
import actionres.CrashReporter;
import app.action.PreLoadLocalActions;
import app.action.WorkoutCache;
import app.dispatch.ActionHandler2;
import app.download3.ActionDownloader;
import app.download3.MappingLoader;
import app.params.PushMessageUtilsKt;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection;
import env.EnvironmentCheck;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import downloadqueue.TaskQueue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class AppInitializer {
    /**
     * Preloads the bundled exercise resources (the local action maps of WorkoutCache) for the
     * screens that follow; the main screen calls it off the main thread.
     */
    public static final void preload(@NotNull Context context) {
        PreLoadLocalActions.INSTANCE.preLoadLocalActions();
    }

    /**
     * Must run with the Application for the download and AppConfig setup. With any other context,
     * that setup is skipped but the loading coroutine still launches.
     */
    public static final void initAppWorkout(@NotNull Context context) {
        // Maps numeric workout ids to workout name keys. Each id appears once, so no entry is
        // overwritten by mapOf.
        Map workoutMap = kotlin.collections.MapsKt.mapOf(
                new Pair(100001L, "level_1"), new Pair(100002L, "level_2"), new Pair(100003L, "level_3"), new Pair(100011L, "arm_1_m"), new Pair(100012L, "arm_2_m"),
                new Pair(100013L, "arm_3_m"), new Pair(100014L, "arm_1_f"), new Pair(100015L, "arm_2_f"), new Pair(100016L, "arm_3_f"), new Pair(100021L, "chest_1_m"),
                new Pair(100022L, "chest_2_m"), new Pair(100023L, "chest_3_m"), new Pair(100024L, "chest_1_f"), new Pair(100025L, "chest_2_f"), new Pair(100026L, "chest_3_f"),
                new Pair(100031L, "abs_1_m"), new Pair(100032L, "abs_2_m"), new Pair(100033L, "abs_3_m"), new Pair(100034L, "abs_1_f"), new Pair(100035L, "abs_2_f"),
                new Pair(100036L, "abs_3_f"), new Pair(100041L, "leg_1_m"), new Pair(100042L, "leg_2_m"), new Pair(100043L, "leg_3_m"), new Pair(100044L, "leg_1_f"),
                new Pair(100045L, "leg_2_f"), new Pair(100046L, "leg_3_f"), new Pair(110011L, "no_bell_arm_1"), new Pair(110012L, "no_bell_arm_2"), new Pair(110013L, "no_bell_arm_3"),
                new Pair(110021L, "no_bell_chest_1"), new Pair(110022L, "no_bell_chest_2"), new Pair(110023L, "no_bell_chest_3"), new Pair(110031L, "no_bell_abs_1"), new Pair(110032L, "no_bell_abs_2"),
                new Pair(110033L, "no_bell_abs_3"), new Pair(110041L, "no_bell_leg_1"), new Pair(110042L, "no_bell_leg_2"), new Pair(110043L, "no_bell_leg_3"), new Pair(110051L, "workout_261"),
                new Pair(110052L, "workout_242"), new Pair(110053L, "workout_254"), new Pair(110054L, "workout_247"), new Pair(110055L, "workout_32"), new Pair(110056L, "workout_41"),
                new Pair(110057L, "workout_30"), new Pair(110058L, "workout_75"), new Pair(110061L, "workout_272"), new Pair(110062L, "workout_281"), new Pair(110063L, "workout_282"),
                new Pair(110064L, "workout_277"), new Pair(110065L, "workout_99"), new Pair(110066L, "workout_51"), new Pair(110067L, "workout_57"), new Pair(110068L, "workout_50"));
        Application application = context instanceof Application ? (Application) context : null;
        if (application != null) {
            DownloadUrlConnection.Configuration configuration = new DownloadUrlConnection.Configuration();
            // Connect timeout 10 s and read timeout 30 s, both in milliseconds.
            configuration.connectTimeout(10000);
            configuration.readTimeout(30000);
            DownloadUrlConnection.Factory connectionFactory = new DownloadUrlConnection.Factory(configuration);
            OkDownload.Builder builder = new OkDownload.Builder(application);
            builder.connectionFactory(connectionFactory);
            OkDownload downloadEngine = builder.build();
            // If setting the singleton throws IllegalArgumentException, the exception is ignored
            // so that the rest of the initialization still runs.
            try {
                OkDownload.setSingletonInstance(downloadEngine);
            } catch (IllegalArgumentException alreadySet) {
            }
            TaskQueue.init();
            ActionHandler2 configurer = new ActionHandler2(workoutMap, 3);
            // Locking on CrashReporter.class serializes writes to the shared AppConfig statics and
            // the CrashReporter flag when two callers initialize at once.
            synchronized (CrashReporter.class) {
                AppConfig appConfig = AppConfig.INSTANCE;
                // The application is stored before the configurer runs, so it is already set when
                // the configurer fills in AppConfig.
                AppConfig.application = application;
                configurer.invoke(appConfig);
                String domain = AppConfig.actionDownloadDomain;
                String mappingName = AppConfig.actionDownloadMappingFileName;
                // Checked after the configurer runs: an empty domain or mapping name aborts
                // initialization with an exception on the calling thread.
                if (domain.length() == 0 || mappingName.length() == 0) {
                    throw new RuntimeException("please use setActionDownloadDomain to set a valid domain\uff0cand use setActionDownloadMappingFileName to set a valid mappingName");
                }
                if (AppConfig.assetsRemoteMappingName.length() == 0) {
                    throw new RuntimeException("assetsRemoteMappingName is empty, please set it by initActionRes { assetsRemoteMappingName = \"xxx\" }, !!! and put your remote mapping file in assets !!!");
                }
                // Crash reporting is switched on only here and only when the environment check
                // passes. It is never switched off.
                if (EnvironmentCheck.isEnabled()) {
                    CrashReporter.enabled = true;
                }
            }
        }

        // Loads the action mapping on the IO dispatcher, then preloads the local actions
        @DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.utils.WorkoutHelperUtilsKt$initAppWorkout$2", f = "WorkoutHelperUtils.kt", l = 137, m = "invokeSuspend", v = 2)
        final class InitAppWorkoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            /**
             * Coroutine state: 0 before the mapping load, 1 after resuming from it.
             */
            public int label;

            public InitAppWorkoutCoroutine(int arity, Continuation completion) {
                super(arity, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Returns a new instance per launch, so each run starts at label 0 and never
                // shares state with another run.
                return (Continuation<Unit>) (Continuation) new InitAppWorkoutCoroutine(2, completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // Runs the fresh coroutine from create, feeding Unit as the first result.
                return ((InitAppWorkoutCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int state = this.label;
                if (state != 0) {
                    if (state != 1) {
                        // Any label other than 0 or 1 means the state machine was entered wrongly.
                        throw new IllegalStateException(PushMessageUtilsKt.decode("", ""));
                    }
                    try {
                        // A failed mapping load resumes here. It is printed, and the coroutine
                        // returns without preloading local actions.
                        ResultKt.throwOnFailure(result);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return Unit.INSTANCE;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                    try {
                        // The load mode is set before the mapping loads, so the loader sees mode
                        // 2.
                        AppConfig.loadMode = 2;
                        // Set before suspending so that the resume enters the state-1 branch.
                        this.label = 1;
                        kotlin.Lazy loader = ActionDownloader.managerLazy;
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        // MappingLoader runs on the IO dispatcher. If it suspends, this coroutine
                        // returns the marker and re-enters later with its result.
                        if (BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), (Function2<Object, Object, Object>) (scope, completion) -> new MappingLoader().load((Continuation) completion), this) == suspended) {
                            return suspended;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return Unit.INSTANCE;
                    }
                }
                try {
                    ConcurrentHashMap<String, WorkoutVo> workouts = WorkoutCache.INSTANCE.getWorkoutCache();
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    // Runs in a new scope, not as a child of this coroutine. The preload is
                    // therefore not awaited, and it is not cancelled with this coroutine.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<Object, Object, Object>) (scope, completion) -> { PreLoadLocalActions.INSTANCE.preLoadLocalActions(); return Unit.INSTANCE; });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            }
        }

        // The completion is null here; launch calls create with its own completion, so that
        // instance is the one that runs.
        InitAppWorkoutCoroutine initTask = new InitAppWorkoutCoroutine(2, null);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Main.immediate runs the first step at once when already on the main thread, instead of
        // posting it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().getImmediate()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, initTask);
    }
}
