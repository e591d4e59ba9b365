package lib.workout.app.framework.widget;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Edge effects that bounce the list instead of drawing a glow: pulling past an end moves the list
 * with the finger (a part of the pull), and letting go or flinging into the end springs it back.
 */
public final class RecyclerEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {

    /** Share of the pull distance the list follows. */
    private static final float PULL_FACTOR = 0.2f;
    /** Share of the fling velocity turned into the bounce. */
    private static final float FLING_FACTOR = 0.05f;
    private static final long SPRING_BACK_MS = 250L;

    public final RecyclerView recyclerView;

    public RecyclerEdgeEffectFactory(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    protected EdgeEffect createEdgeEffect(@NonNull final RecyclerView view, final int direction) {
        return new EdgeEffect(view.getContext()) {

            /** +1 when pulling at the top or left end moves the list down or right, else -1. */
            private float sign() {
                return direction == DIRECTION_TOP || direction == DIRECTION_LEFT ? 1f : -1f;
            }

            private boolean vertical() {
                return direction == DIRECTION_TOP || direction == DIRECTION_BOTTOM;
            }

            private float size() {
                return vertical() ? view.getHeight() : view.getWidth();
            }

            private void move(float delta) {
                if (vertical()) {
                    view.setTranslationY(view.getTranslationY() + delta);
                } else {
                    view.setTranslationX(view.getTranslationX() + delta);
                }
            }

            private void springBack() {
                view.animate().translationX(0f).translationY(0f).setDuration(SPRING_BACK_MS).start();
            }

            @Override
            public void onPull(float deltaDistance) {
                onPull(deltaDistance, 0.5f);
            }

            @Override
            public void onPull(float deltaDistance, float displacement) {
                view.animate().cancel();
                move(sign() * size() * deltaDistance * PULL_FACTOR);
            }

            @Override
            public void onRelease() {
                springBack();
            }

            @Override
            public void onAbsorb(int velocity) {
                float offset = sign() * velocity * FLING_FACTOR;
                view.animate().cancel();
                view.animate()
                        .translationX(vertical() ? 0f : offset)
                        .translationY(vertical() ? offset : 0f)
                        .setDuration(SPRING_BACK_MS / 2)
                        .withEndAction(this::onRelease)
                        .start();
            }

            @Override
            public boolean isFinished() {
                return view.getTranslationX() == 0f && view.getTranslationY() == 0f;
            }

            @Override
            public boolean draw(Canvas canvas) {
                // Nothing to draw: the list itself moves.
                return false;
            }
        };
    }
}
