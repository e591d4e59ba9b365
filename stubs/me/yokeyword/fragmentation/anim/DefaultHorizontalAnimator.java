// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: the
// horizontal animator. The library's own slide resources are not here, so it starts with none;
// callers set their own resources on it.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(0, 0, 0, 0);
    }
}
