/*
 * Draws an edge as one straight diagonal from (0, s) to (s, 0), where s is transitionPercent times
 * interpolation.
 */
package material.shape;

import com.google.android.material.shape.ShapePath;

public final class ArcEdgeTreatment extends ShapeEdge {
    @Override
    public final void drawEdge(ShapePath shapePath, float interpolation, float transitionPercent) {

        float size = transitionPercent * interpolation;

        double d = transitionPercent;

        shapePath.reset(0.0f, size, 180.0f, 90.0f);

        // sin 90° is 1 and sin 0° is 0, so the endpoint is (s, 0); inputs 20 and 0.5 give a line
        // from (0, 10) to (10, 0).
        double sin = Math.sin(Math.toRadians(90.0f));
        float val2 = (float) (sin * d * interpolation);

        double d2 = 0.0f;
        double sinZero = Math.sin(Math.toRadians(d2));
        shapePath.lineTo(val2, (float) (sinZero * d * interpolation));
    }
}
