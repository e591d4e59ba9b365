/*
 * State subtype with no fields or behaviour of its own.
 */
package app.state;

public final class ReadyState extends StateBase {
}
