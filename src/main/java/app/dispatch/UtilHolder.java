/*
 * Declares an empty final class; it has no members and does nothing.
 */
package app.dispatch;

public final class UtilHolder {}
