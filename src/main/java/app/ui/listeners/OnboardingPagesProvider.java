/*
 * Function0 whose result depends on kind. Kind 0 builds the pages of the new-user guide, kind 1
 * returns Unit, and any other kind returns a new SDK service object. getOnboardingFragments is a
 * typed shortcut for the kind-0 list.
 */
package app.ui.listeners;

import kotlin.collections.CollectionsKt;

import app.exercise.ui.BaseSheetFragment;
import app.exercise.ui.GoalSelectFragment;
import app.exercise.ui.HeightFragment;
import app.exercise.ui.SelectionCardFragment;
import app.exercise.ui.WeightFragment;
import app.exercise.ui.WorkoutCardSelectFragment;

import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class OnboardingPagesProvider implements Function0 {
    public final int kind;
    public OnboardingPagesProvider(int page) {
        this.kind = page;
    }

    /** The pages of the new-user guide, in order. */
    @SuppressWarnings("unchecked")
    public static java.util.List<BaseSheetFragment> getOnboardingFragments() {
        // Each call creates new fragment instances, so two callers never share a fragment.
        return (java.util.List<BaseSheetFragment>) new OnboardingPagesProvider(0).invoke();
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Five pages in fixed order: selection card, workout card, goal, weight, height.
                // Reordering this array changes the guide's page order.
                return CollectionsKt.listOf(new BaseSheetFragment[]{new SelectionCardFragment(), new WorkoutCardSelectFragment(), new GoalSelectFragment(), new WeightFragment(), new HeightFragment()});
            case 1:
                return Unit.INSTANCE;
            default:
                // A new n_2 instance on every call.
                return new com.moloco.sdk.internal.services.n_2();
        }
    }
}
