/*
 * State subtype carrying no data of its own beyond StateBase.
 */
package app.state;

public final class ErrorState extends StateBase {
}
