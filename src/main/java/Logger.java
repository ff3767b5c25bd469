/**
 * Writes each debug message as one line on standard output.
 */
public final class Logger {

	public final void debug(String message) {
		System.out.println(message);
	}
}
