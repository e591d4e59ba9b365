/*
 * Defines an abstract step spec with one variant, FixedStep, whose immutable float step defaults
 * to 1.0. Equality goes through Float.compare, so two NaN steps are equal while 0.0 and -0.0
 * differ, and Float.hashCode agrees with that. toString gives text such as Sp(step=1.0).
 */
package app.animation;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class StepSpec {
	public static final class FixedStep extends StepSpec {
		public final float step;

		public FixedStep() {
			this(1.0f);
		}

		public FixedStep(float step) {
			this.step = step;
		}

		@Override
		public boolean equals(@Nullable Object obj) {
			if (this == obj) return true;
			if (!(obj instanceof FixedStep)) return false;
			return Float.compare(this.step, ((FixedStep) obj).step) == 0;
		}

		@Override
		public int hashCode() {
			return Float.hashCode(this.step);
		}

		@NotNull
		@Override
		public String toString() {
			return new StringBuilder("Sp(step=").append(this.step).append(')').toString();
		}
	}
}
