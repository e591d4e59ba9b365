package material.shape;

import Fb.m_2;

public final class ArcEdgeTreatment extends ShapeEdge {
    @Override
    public final void drawEdge(m_2 shapePath, float interpolation, float transitionPercent) {

        float size = transitionPercent * interpolation;

        double d = transitionPercent;

        shapePath.d(size, 180.0f, 90.0f);

        double sin = Math.sin(Math.toRadians(90.0f));
        float val2 = (float) (sin * d * interpolation);

        double d2 = 0.0f;
        double sinZero = Math.sin(Math.toRadians(d2));
        shapePath.c(val2, (float) (sinZero * d * interpolation));
    }
}
