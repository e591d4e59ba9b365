// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package F3;

import android.os.Handler;

/** The audio renderer's event dispatcher. */
public class l_2 {
    public Handler a;
}
