// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package u9;

import java.util.ArrayList;
import java.util.List;

/** The player. */
public class A_2 {
    public int H;
    public int I;
    public boolean J;
    public int K;
    public X_2 j0 = new X_2();
    public int k0;
    public long l0;
    public final List<Object> o = new ArrayList<>();
    public final l0_2.b_2 n = new l0_2.b_2();

    public void r0(X_2 info, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs,
            int ignored, boolean repeatCurrentMediaItem) {
        j0 = info;
    }

    /** The holder of one media item. */
    public static class d_2 {
        public l0_2 b;
    }
}
