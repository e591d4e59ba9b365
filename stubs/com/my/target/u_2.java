// Stand-in for an internal class of the unserved myTarget SDK (an ad view that keeps its click listener in s),
// referenced by the merged click code; no ad view is ever made, so s stays null.
package com.my.target;

public class u_2 {
    public Object s;
}
