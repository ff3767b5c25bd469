/*
 * The alert is its own command listener and tells its commands apart by identity with the yes and
 * no fields. Any command other than yes, no included, sends the display back to the screen
 * AlertHelper.show recorded.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * An alert that asks whether to open target and stays until it is answered: yes calls
 * onConfirm, no dismisses it.
 */
public abstract class TextAlert extends Alert implements CommandListener {

	public String target;

	public final Command yes, no;

	public TextAlert(String title, String alertText, Image alertImage, AlertType alertType,
			String yesLabel, String noLabel) {
		super(title, alertText, alertImage, alertType);
		setTimeout(FOREVER);
		// Both commands get priority 1; the types OK and CANCEL let the device place them.
		yes = new Command(yesLabel, Command.OK, 1);
		no = new Command(noLabel, Command.CANCEL, 1);
		addCommand(yes);
		addCommand(no);
		setCommandListener(this);
	}

	public abstract void onConfirm();

	public void commandAction(Command c, Displayable d) {
		if(c == yes)
			onConfirm();
		else
			AlertHelper.dismiss();
	}
}
