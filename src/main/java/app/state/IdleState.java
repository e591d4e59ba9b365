/*
 * State subtype with no fields or behaviour beyond StateBase.
 */
package app.state;

public final class IdleState extends StateBase {
}
