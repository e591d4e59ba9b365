package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import ralrerio.dumbbellapp.homeworkout.R;

/** One star of the rating dialog: full when checked, faded when not; checking it can pop the star. */
public class StarCheckView extends AppCompatImageView {

    /** Told when the star's check animation has finished. */
    public interface OnAnimationEndListener {
        default void onAnimationEnd() {
        }
    }

    private static final float UNCHECKED_ALPHA = 0.3f;

    public boolean checked;
    public int position;
    public OnAnimationEndListener onAnimationEnd;
    private AnimatorSet running;

    public StarCheckView(Context context) {
        this(context, null);
    }

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_star);
        setAlpha(UNCHECKED_ALPHA);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnAnimationEnd(OnAnimationEndListener listener) {
        this.onAnimationEnd = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Shows the star full or faded; with {@code animate} a checked star pops and then reports to its listener. */
    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (running != null) {
            running.cancel();
            running = null;
        }
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(checked ? 1f : UNCHECKED_ALPHA);
        if (checked && animate) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.25f, 1f),
                    ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.25f, 1f));
            set.setDuration(240L);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    running = null;
                    OnAnimationEndListener listener = onAnimationEnd;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
            running = set;
            set.start();
        }
    }
}
