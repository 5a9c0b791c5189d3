/*
 * veriable_file.host is set to the address returned by service.start before any activity is built,
 * so the first screen's calls reach the running service. The launcher activity is found from the
 * package manager's launch intent and built with setup. Its decor view is then walked to print
 * texts, drawn into a bitmap and written out as a PNG, and the service is stopped at the end.
 */
package anant.ahv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ahvstub.Service;

/**
 * Starts the app as a phone would: the web-service stand-in, then the manifest's launcher
 * activity; prints the first screen's texts and saves it as target/start.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Service service = Service.fromSeed();
		veriable_file.host = service.start();
		System.out.println("web-service stand-in at " + veriable_file.host);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity first = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("first screen: " + screen.getSimpleName());
		View root = first.getWindow().getDecorView();
		print(root);
		// The root's width and height come from the layout pass in setup. A zero size would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/start.png");
		service.stop();
	}

	private static void print(View v) {
		// A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped with its whole
		// subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText extends TextView, so it is checked first and shows its hint in brackets instead
		// of its text.
		if (v instanceof EditText) {
			System.out.println("  [" + ((EditText) v).getHint() + "]");
		} else if (v instanceof TextView && ((TextView) v).length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
