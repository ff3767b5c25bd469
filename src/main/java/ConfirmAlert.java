/*
 * Keeps the whole UrlAlert confirmation and changes only the address handed to the platform.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

/**
 * Asks whether to write to the mail address in target, and opens it as "mailto:".
 */
public class ConfirmAlert extends UrlAlert {

	public ConfirmAlert(InlineText source, String title, String alertText, Image alertImage,
			AlertType alertType, String yesLabel, String noLabel) {
		super(source, title, alertText, alertImage, alertType, yesLabel, noLabel);
	}

	protected String url() {
		// A target of x becomes mailto:x, with target used as it stands.
		return "mailto:" + target;
	}
}
