// Stand-in for an internal class of the unserved myTarget SDK (its stat tracker), referenced by the merged dispatch code; nothing is sent.
package Rd;

import android.content.Context;

public class t_2 {
    public static void d(Object stats, String type, int kind, Context context) {
    }
}
