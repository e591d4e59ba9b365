/*
 * Checks a row of star views up to a level, either all at once or one star at a time. The
 * one-at-a-time path runs through StarHandler, which posts what-1 messages back into animateStars.
 * setLevel clears those messages and ends any running animator before resetting the stars, so an
 * older chain stops.
 */
package ui.ratings;

import listutil.ListAccess;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Message;

import androidx.appcompat.widget.StarCheckView;

import java.util.ArrayList;

public final class StarRatingAnimator {
    /**
     * Cleared by StarAnimatorListener when the animation ends.
     */
    public ObjectAnimator animator;
    public boolean animating;
    public int level;
    /**
     * Holds StarCheckView items indexed by position, starting at 0.
     */
    public ArrayList stars;
    /**
     * Must be set before setLevel or animateStars is called, since both use it without a null
     * check.
     */
    public StarHandler handler;

    /**
     * If stars is non-null and non-empty, this picks one star through ListAccess.getFromEnd(stars,
     * 1) and, when it is non-null, sets an end-of-animation listener on it.
     */
    public final void attachEndListener(boolean finish) {
        StarCheckView star = null;
        if (this.stars != null) {
            if (stars.size() > 0) {
                star = (StarCheckView) ListAccess.getFromEnd(stars, 1);
            }
            if (star != null) {
                star.setOnAnimationEnd(new StarCheckView.OnAnimationEndListener() {});
            }
        }
    }

    public final void setLevel(int level) {
        int level_temp = this.level;
        // Setting the level it already has does nothing: pending messages and stars stay
        // untouched.
        if (level_temp != level) {
            this.level = level;
            // Pending step messages are removed first, so a running animateStars chain cannot
            // check stars after the reset below.
            handler.removeMessages(1);
            animating = true;
            Animator current = this.animator;
            if (current != null) {
                current.end();
            }
            int i = 0;
            // Stars at indices 0 to level are checked without animation; for example, level 2
            // checks indices 0, 1 and 2, and clears the rest.
            while (i < stars.size()) {
                ((StarCheckView) stars.get(i)).setChecked(i <= level, false);
                ++i;
            }
        }
    }

    // checks the stars one by one, posting the next position after a short delay
    public final void animateStars(int position, int level, boolean finish) {
        // Trace of animateStars(0, 2, f): stars 0, 1 and 2 are checked, each 160 ms apart. The
        // call for position 3 then has level < position and ends in attachEndListener. An index
        // out of range or a null star also ends the chain there.
        if (level < position) {
            attachEndListener(finish);
        } else {
            if (stars != null && stars.size() > position && position >= 0) {
                StarCheckView star = (StarCheckView) stars.get(position);
                if (star == null) {
                    attachEndListener(finish);
                } else {
                    star.setPosition(position);
                    star.setChecked(true, true);
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = position + 1;
                    message.arg2 = level;
                    message.obj = finish;
                    handler.sendMessageDelayed(message, 160L);
                }
            } else {
                attachEndListener(finish);
            }
        }
    }
}
