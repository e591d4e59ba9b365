// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package Rd;

public class o2_2 {
}
