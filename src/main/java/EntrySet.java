/**
 * A KeySet whose elements are the Nodes of a table.
 */
public interface EntrySet extends KeySet {

}
