package anant.ahv;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/** Activity.getCurrentFocus() as on a phone: the focused view of the window (Robolectric's answers null). */
@Implements(Activity.class)
public class CurrentFocusShadow extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	@Override
	protected View getCurrentFocus() {
		// The window is null before the activity is attached, and then no view has focus.
		Window window = activity.getWindow();
		return window == null ? null : window.getCurrentFocus();
	}
}
