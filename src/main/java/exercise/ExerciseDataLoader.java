package exercise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.data.vo.ActionFrames;
import androidx.lifecycle.data.vo.WorkoutVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.action.WorkoutCache;
import app.locale.ExerciseVo;

/**
 * Loads every exercise the app has (bundled or downloaded) with its frames, off the main thread,
 * and hands both maps (by action id) to the waiting callbacks on the main thread. The result is
 * kept, so later loads answer at once.
 */
public final class ExerciseDataLoader {

    /** Told once the exercises are loaded; each screen overrides the hooks it uses. */
    public interface LoadCallback {
        default void onSuccess(Map<Integer, ExerciseVo> exerciseMap, Map<Integer, ActionFrames> actionFrames) {}

        default void onLoaded(Map<Integer, ExerciseVo> exerciseMap, Map<Integer, ActionFrames> actionFrames) {}

        default void onError(String message) {}
    }

    private static ExerciseDataLoader instance;

    public static synchronized ExerciseDataLoader getInstance() {
        if (instance == null) {
            instance = new ExerciseDataLoader();
        }
        return instance;
    }

    /** Callbacks waiting for the running load; each is told once and then dropped. */
    public final List<LoadCallback> callbacks = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private Map<Integer, ExerciseVo> exerciseMap;
    private Map<Integer, ActionFrames> actionFrames;
    private boolean loading;

    private ExerciseDataLoader() {}

    public ExerciseDataLoader with(Context context) {
        this.context = context;
        return this;
    }

    public ExerciseDataLoader addCallback(LoadCallback callback) {
        if (callback != null) {
            synchronized (callbacks) {
                callbacks.add(callback);
            }
        }
        return this;
    }

    /** Adds [callback] and loads. */
    public ExerciseDataLoader load(LoadCallback callback) {
        addCallback(callback);
        return load(context);
    }

    /**
     * Starts loading (or, with a kept result, answers at once). Callbacks added right after this
     * call, on the main thread, are told too: delivery always goes through the main thread's queue.
     */
    public synchronized ExerciseDataLoader load(Context context) {
        if (context != null) {
            this.context = context;
        }
        if (exerciseMap != null && actionFrames != null) {
            mainHandler.post(this::deliver);
            return this;
        }
        if (loading) {
            return this;
        }
        loading = true;
        new Thread(() -> {
            String error = null;
            try {
                WorkoutVo workout = WorkoutCache.INSTANCE.buildFullWorkout();
                synchronized (ExerciseDataLoader.this) {
                    exerciseMap = workout.getExerciseVoMap();
                    actionFrames = workout.getActionFramesMap();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                error = String.valueOf(e.getMessage());
            }
            final String message = error;
            synchronized (ExerciseDataLoader.this) {
                loading = false;
            }
            mainHandler.post(() -> {
                if (message != null) {
                    deliverError(message);
                } else {
                    deliver();
                }
            });
        }, "exercise-loader").start();
        return this;
    }

    private List<LoadCallback> takeCallbacks() {
        synchronized (callbacks) {
            List<LoadCallback> waiting = new ArrayList<>(callbacks);
            callbacks.clear();
            return waiting;
        }
    }

    private void deliver() {
        Map<Integer, ExerciseVo> exercises;
        Map<Integer, ActionFrames> frames;
        synchronized (this) {
            exercises = exerciseMap;
            frames = actionFrames;
        }
        if (exercises == null || frames == null) {
            return;
        }
        for (LoadCallback callback : takeCallbacks()) {
            callback.onSuccess(exercises, frames);
            callback.onLoaded(exercises, frames);
        }
    }

    private void deliverError(String message) {
        for (LoadCallback callback : takeCallbacks()) {
            callback.onError(message);
        }
    }
}
