// Stand-in for an internal class of the unserved myTarget SDK (a native-ad card), referenced by the merged dispatch code; it does nothing.
package Rd;

public class E_2 {
}
