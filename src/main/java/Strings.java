/*
 * Caches the application texts in a static Hashtable filled on the first get; readLines also reads
 * the page resources.
 */
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The texts of the application, read once from the key=value lines of /strings.txt.
 */
public final class Strings {

	private static Hashtable texts;

	public static String get(String key) {
		if(texts == null) {
			texts = new Hashtable();
			Vector lines = readLines("/strings.txt");
			for(int i = 0; i < lines.size(); i++) {
				String line = (String) lines.elementAt(i);
				// Splits at the first '=', so a value may contain '='; a line without '=' makes
				// substring throw.
				int split = line.indexOf('=');
				texts.put(line.substring(0, split), line.substring(split + 1));
			}
		}
		return (String) texts.get(key);
	}

	/**
	 * Returns the lines of a resource that ships with the application.
	 */
	public static Vector readLines(String name) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		try {
			InputStreamReader in = new InputStreamReader(
					Strings.class.getResourceAsStream(name), "UTF-8");
			for(int c = in.read(); c != -1; c = in.read()) {
				// A line ends at '\n' and every '\r' is dropped, so files with CRLF endings read
				// the same.
				if(c == '\n') {
					lines.addElement(line.toString());
					line.setLength(0);
				} else if(c != '\r') {
					line.append((char) c);
				}
			}
			in.close();
		} catch(IOException e) {
			throw new RuntimeException(e.toString());
		}
		// A last line without a trailing newline is still kept; an empty one is not.
		if(line.length() > 0)
			lines.addElement(line.toString());
		return lines;
	}
}
