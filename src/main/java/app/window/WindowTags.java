/*
 * Empty class with a public no-argument constructor and no state.
 */
package app.window;

public final class WindowTags {

    public WindowTags() {
    }
}
