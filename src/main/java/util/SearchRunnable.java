package util;

import com.cylalor.explore.ui.DisSearchActivity;
import com.cylalor.explore.ui.SearchCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import config.SearchConfig;
import data.WorkData;

/**
 * The explore search, run on its own thread: asks the config for the results of the given data
 * and hands them, on the controller's handler, to the result list of the screen the callback
 * holds. A screen that is gone by then gets nothing.
 */
public final class SearchRunnable implements Runnable {
    public final SearchController controller;
    public final SearchConfig config;
    public final DisSearchActivity activity;
    public final Map workoutData;
    public final Map workoutListData;
    public final SearchCallback callback;

    public SearchRunnable(SearchController controller, SearchConfig config, DisSearchActivity activity,
                          Map workoutData, Map workoutListData, SearchCallback callback) {
        this.controller = controller;
        this.config = config;
        this.activity = activity;
        this.workoutData = workoutData;
        this.workoutListData = workoutListData;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<WorkData> found;
        try {
            found = config.search(workoutData, workoutListData);
        } catch (Exception e) {
            e.printStackTrace();
            found = null;
        }
        final List<WorkData> results = found == null ? new ArrayList<>() : new ArrayList<>(found);
        Runnable deliver = () -> {
            DisSearchActivity screen = callback.activity;
            if (screen == null || screen.isFinishing() || screen.isDestroyed() || screen.resultAdapter == null) {
                return;
            }
            screen.resultAdapter.items.clear();
            screen.resultAdapter.items.addAll(results);
            screen.resultAdapter.notifyDataSetChanged();
        };
        if (controller.handler != null) {
            controller.handler.post(deliver);
        } else {
            activity.runOnUiThread(deliver);
        }
    }
}
