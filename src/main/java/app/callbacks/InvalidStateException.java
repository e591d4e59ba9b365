/*
 * Unchecked exception that carries a message and no cause.
 */
package app.callbacks;

public final class InvalidStateException extends RuntimeException {
   public InvalidStateException(String message) {
      super(message);
   }
}
