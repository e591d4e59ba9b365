package base;

import android.view.View;

/** A view kept for an expanded FAQ item, shown in its answer panel in place of the answer text. */
public interface ExpandedView {
  View getView();
}
