/*
 * Confirming first dismisses the alert, then asks the MIDlet AlertHelper holds to open url(),
 * which subclasses override to change the address. Any Throwable from either step is caught and
 * replaced by a 3000 ms error alert from the error.label and operationFailed.msg texts.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

/**
 * Asks whether to open the web address in target, which the InlineText that asks has made
 * "http://...", and opens it through the platform.
 */
public class UrlAlert extends TextAlert {

	public UrlAlert(InlineText source, String title, String alertText, Image alertImage,
			AlertType alertType, String yesLabel, String noLabel) {
		super(title, alertText, alertImage, alertType, yesLabel, noLabel);
	}

	/**
	 * The address handed to the platform.
	 */
	protected String url() {
		return target;
	}

	public final void onConfirm() {
		try {
			// The alert is dismissed before the platform request is made.
			AlertHelper.dismiss();
			AlertHelper.getMidlet().platformRequest(url());
		} catch(Throwable t) {
			AlertHelper.showMessage(Strings.get("error.label"),
					Strings.get("operationFailed.msg"), 3000, AlertType.ERROR);
		}
	}
}
