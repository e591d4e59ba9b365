// Stand-in for an internal class of the unserved Moloco SDK (under its R8-renamed package), referenced by the merged dispatch code; it does nothing.
package Tg;

public class O_2 {
    public O_2(int p0) { }
}
