package shared.app.workout.action;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldadex.workout.debuglab.DebugBaseActionsFragment;

import download.BunchDownloadListener;
import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Follows a batch download of the actions of a debug action list: shows the progress, refreshes
 * the rows as files arrive and hides the progress when the batch ends.
 */
public final class ActionDownloader implements BunchDownloadListener {

    public final DebugBaseActionsFragment fragment;

    public ActionDownloader(DebugBaseActionsFragment fragment) {
        this.fragment = fragment;
    }

    private boolean active() {
        return fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }

    @Override
    public void onProgress(String fbUrl, int current, String fileName, long batchId, int total) {
        if (!active()) {
            return;
        }
        fragment.isDownloading = true;
        View progressText = fragment._$_findCachedViewById(R.id.tvDownloadProgress);
        if (progressText instanceof TextView) {
            progressText.setVisibility(View.VISIBLE);
        }
        View progressBar = fragment._$_findCachedViewById(R.id.progressbar);
        if (progressBar instanceof ProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
        fragment.updateProgress(current);
        if (current % 10 == 0) {
            fragment.refreshInfo();
            fragment.getExerciseAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(long batchId) {
        if (!active()) {
            return;
        }
        fragment.hideProgress();
        fragment.refreshInfo();
        fragment.getExerciseAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailed(long batchId, String message) {
        if (!active()) {
            return;
        }
        fragment.hideProgress();
    }
}
