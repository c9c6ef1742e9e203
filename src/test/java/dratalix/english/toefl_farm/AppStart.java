/*
 * Runs under Robolectric with native graphics so that the drawn window holds real pixels. The
 * launcher activity is found through the package manager's launch intent rather than by class
 * name, so it follows whatever the manifest declares. The run saves the window as a PNG and prints
 * the label of each list row that was created.
 */
package dratalix.english.toefl_farm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. Starts the launcher activity as Android would, saves its
 * window to target/start.png and prints the rows that it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class name comes from the intent's component; asSubclass throws if it is not an
		// Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size after setup has laid it out; createBitmap throws
		// on a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start.png");
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// Only the rows the list has created as children, that is, the visible ones.
		for (int i = 0; i < list.getChildCount(); i++)
			System.out.println("row " + i + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.label)).getText());
		System.out.println("saved target/start.png");
	}
}
