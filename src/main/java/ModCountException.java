/**
 * Thrown by HashIterator once its table was changed other than through the iterator.
 */
public final class ModCountException extends RuntimeException {

}
