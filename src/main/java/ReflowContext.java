/*
 * Holds a page as a singly linked list of LineNodes with pointers to both ends, so append needs no
 * walk, plus the page height; load parses a resource into nodes appended in file order.
 */
import java.util.Vector;

/**
 * A document page: the list of its blocks, from first to last node, and its height.
 */
public final class ReflowContext {

	private static final Logger logger = new Logger();

	private LineNode first, last;

	private float pageHeight;

	public ReflowContext(float pageHeight) {
		this.pageHeight = pageHeight;
	}

	public static LineNode getFirst(ReflowContext page) {
		return page.first;
	}

	public static void setFirst(ReflowContext page, LineNode node) {
		page.first = node;
	}

	public static LineNode getLast(ReflowContext page) {
		return page.last;
	}

	public static void setLast(ReflowContext page, LineNode node) {
		page.last = node;
	}

	public static float getPageHeight(ReflowContext page) {
		return page.pageHeight;
	}

	public static Logger getLogger() {
		return logger;
	}

	/**
	 * Reads a page resource: its height on the first line, then one block a line in the order
	 * the document lists them: x, y, width, align, justified, paragraph, action and the text,
	 * split by spaces. A line without text is an image block.
	 */
	public static ReflowContext load(String name) {
		Vector lines = Strings.readLines(name);
		ReflowContext page = new ReflowContext(Float.parseFloat((String) lines.elementAt(0)));
		for(int i = 1; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			// A line with fewer than seven numbers makes parsing throw.
			float values[] = new float[7];
			int from = 0;
			for(int v = 0; v < values.length; v++) {
				int to = line.indexOf(' ', from);
				if(to < 0)
					to = line.length();
				values[v] = Float.parseFloat(line.substring(from, to));
				// For "1 2 3 0 0 1 0 Hi", of length 16, from ends at 14, so the text is "Hi"; the
				// same line without " Hi" has length 13 and from also ends at 14, so the block is
				// an image.
				from = to + 1;
			}
			LineNode node = new LineNode(from < line.length()
					? new TextBlock(values[0], values[1], values[2], line.substring(from),
							(int) values[6])
					: new Block(values[0], values[1], values[2]));
			node.align = (int) values[3];
			node.justified = values[4] != 0;
			node.paragraph = values[5] != 0;
			page.append(node);
		}
		return page;
	}

	/**
	 * Adds a node after the last one.
	 */
	public void append(LineNode node) {
		// On an empty page the node becomes first as well as last; otherwise the old last links to
		// it.
		if(first == null)
			first = node;
		else
			last.next = node;
		last = node;
	}
}
