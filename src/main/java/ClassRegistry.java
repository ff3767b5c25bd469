/*
 * Appends each registered class to one static Vector, keeping registration order and any
 * duplicates.
 */
import java.util.Vector;

/**
 * Records the classes that register themselves.
 */
public final class ClassRegistry {

	private static final Vector classes = new Vector();

	public static void register(Class c) {
		classes.addElement(c);
	}
}
