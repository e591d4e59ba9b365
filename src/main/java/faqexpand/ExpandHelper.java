package faqexpand;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.expand.RotationExpander;

/** Keeps which row of a list is expanded: one at most, its part shown and its arrow turned. */
public final class ExpandHelper {

    private ExpandHelper() {
    }

    /** A row whose part below the title opens and closes. */
    public interface ExpandableViewHolder {
        View getExpandView();
    }

    /**
     * The open row ({@link #openPosition}, -1 for none) and the row that was open before the last
     * toggle ({@link #closingPosition}), whose arrow turns back once.
     */
    public static final class Controller<VH extends RecyclerView.ViewHolder & ExpandableViewHolder> {
        public int openPosition = -1;
        public int closingPosition = -1;

        /** Shows or hides the row's expandable part and turns its arrow to match. */
        public void bind(VH holder, int position, ImageView arrowView) {
            View expandView = holder.getExpandView();
            if (position == openPosition) {
                boolean wasClosed = expandView != null && expandView.getVisibility() != View.VISIBLE;
                if (expandView != null) {
                    expandView.setVisibility(View.VISIBLE);
                    expandView.setAlpha(1f);
                }
                if (arrowView != null) {
                    RotationExpander.rotateImage(arrowView, 0f, 180f, wasClosed);
                }
            } else {
                if (expandView != null) {
                    expandView.setVisibility(View.GONE);
                }
                if (arrowView != null) {
                    boolean closing = position == closingPosition;
                    RotationExpander.rotateImage(arrowView, closing ? 180f : 0f, 0f, closing);
                }
                if (position == closingPosition) {
                    closingPosition = -1;
                }
            }
        }

        /** Opens the row, or closes it when it is the open one; returns whether it is now open. */
        public boolean toggle(int position) {
            closingPosition = openPosition;
            if (openPosition == position) {
                openPosition = -1;
                return false;
            }
            openPosition = position;
            return true;
        }
    }
}
