// Stand-in for an internal class (an ad load error) of an unserved ad SDK, under its R8-renamed package,
// referenced by the merged callback code; no ad loads here, so none is made.
package r4;

public class c_2 {
}
