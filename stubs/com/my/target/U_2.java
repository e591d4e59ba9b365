// Stand-in for an internal class of the unserved myTarget SDK (a dialog), referenced by the merged dispatch code; it is never shown here.
package com.my.target;

public class U_2 extends android.app.Dialog {
    public U_2(android.content.Context context) {
        super(context);
    }
}
