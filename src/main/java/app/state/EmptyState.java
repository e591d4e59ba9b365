/*
 * State subtype that adds no fields or behaviour to StateBase.
 */
package app.state;

public final class EmptyState extends StateBase {
}
