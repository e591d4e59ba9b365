// Stand-in for an internal class of the unserved Moloco SDK (the configuration of the HTTP client it
// bundles, under its R8-renamed package), referenced by the merged callback code; it holds nothing.
package oh;

public class c_2 {
}
