// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: the
// fragment side of the library, here only the access to its delegate.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();
}
