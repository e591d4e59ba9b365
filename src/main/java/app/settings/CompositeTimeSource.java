package app.settings;

// R8 had merged this holder with ExoPlayer's composite sequenceable loader and a Play app-update
// registry provider; those libraries keep their own copies. The app uses it to hold a screen
// (the feedback screen keeps itself here for its keyboard listener).
public final class CompositeTimeSource {
    public Object children;

    public CompositeTimeSource(Object children) {
        this.children = children;
    }

    public void assignIfEmpty(Object value) {
        if (this.children != null) {
            return;
        }

        this.children = value;
    }

    public CompositeTimeSource() {
    }
}
