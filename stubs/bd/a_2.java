// Stand-in for an internal class of the unserved Firebase SDK (its remote-config interop, under its
// R8-renamed package), referenced by the merged callback code; nothing registers anywhere.
package bd;

public class a_2 {
    public void a(Object subscriber) {
    }
}
