/**
 * Thrown by HashIterator.nextNode when no node is left to return.
 */
public final class IteratorExhaustedException extends RuntimeException {

  }
