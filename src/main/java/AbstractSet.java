/**
 * An empty base for EntrySet types; each subclass supplies iterator, contains and size itself.
 */
public abstract class AbstractSet implements EntrySet {

}
