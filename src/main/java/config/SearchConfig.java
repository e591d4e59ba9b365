package config;

import com.cylalor.explore.ui.DisSearchActivity;

import java.util.List;
import java.util.Map;

import data.WorkData;

/**
 * What the explore search screen searches in. The screen builds its config by reflection from the
 * class passed as "intent_config" (a public constructor taking the screen) and runs
 * {@link #search} off the main thread with the workout maps passed in the intent.
 */
public abstract class SearchConfig {

    public final DisSearchActivity activity;

    public SearchConfig(DisSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The results to list for the given workout data ("intent_workoutdata") and workout list data
     * ("intent_workoutlistdata"), either of which may be null.
     */
    public abstract List<WorkData> search(Map workoutData, Map workoutListData);

    /** One suggestion row of the search screen. */
    public static class SearchItem {
        public String title;

        public SearchItem(String title) {
            this.title = title;
        }
    }
}
