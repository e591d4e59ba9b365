// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; its callback is never called here.
package com.my.target;

public class z_2 {
    public interface a_2 {
        void b();
    }
}
