/*
 * State subtype that adds nothing to StateBase.
 */
package app.state;

public final class LoadingState extends StateBase {
}
