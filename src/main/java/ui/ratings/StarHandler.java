/*
 * Replays the delayed steps of StarRatingAnimator.animateStars: a message with what 1 carries the
 * next position, the level and the finish flag.
 */
package ui.ratings;

import android.os.Handler;
import android.os.Message;

public final class StarHandler extends Handler {
    public final StarRatingAnimator starRating;

    public StarHandler(StarRatingAnimator starRating) {
        this.starRating = starRating;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            // message.obj must hold a Boolean, because the cast and the unboxing of a null would
            // throw.
            starRating.animateStars(message.arg1, message.arg2, (Boolean) message.obj);
        }
    }
}
