/**
 * The key type of a TrackedMap.
 */
public class Key {

}
