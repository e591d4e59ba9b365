// Stand-in for an internal class of the unserved myTarget SDK (an ad-loading error), referenced by the merged dispatch code; it does nothing.
package Rd;

public class d1_2 {
    public int a;
    public String b;
}
