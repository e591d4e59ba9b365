package app.ui;

import androidx.compose.runtime.Composer;

/**
 * Recomposition entry of the onboarding empty-state card (OnboardingScreensKt.showEmptyState), for
 * the merged lambda code that restarts it with its changed flags and composer.
 */
public final class WidgetComposables {
    private WidgetComposables() {
    }

    public static void content(int changed, Composer composer) {
        OnboardingScreensKt.showEmptyState(composer, changed);
    }
}
