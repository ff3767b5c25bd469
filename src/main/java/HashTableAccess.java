/**
 * The type of the second parameter of KeySetView's accessor constructor.
 */
public interface HashTableAccess {

}
