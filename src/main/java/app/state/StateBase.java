/*
 * Empty common supertype that several of the state classes extend.
 */
package app.state;

public class StateBase {
}
