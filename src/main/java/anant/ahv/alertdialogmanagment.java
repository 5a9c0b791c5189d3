package anant.ahv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message to the user: a dialog with one OK button, or a toast when the caller passes a
 * context that cannot host a dialog (an application context).
 */
public class alertdialogmanagment {

	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		// Only an Activity can host a dialog window; any other context gets a toast instead.
		if (context instanceof Activity) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setMessage(message);
			// A null status shows no icon; true shows the info icon and false the alert icon.
			if (status != null) {
				builder.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
			}
			builder.setPositiveButton("OK", null);
			builder.show();
		} else {
			Toast.makeText(context, message == null ? "" : message, Toast.LENGTH_LONG).show();
		}
	}
}
