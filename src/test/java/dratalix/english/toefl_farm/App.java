package dratalix.english.toefl_farm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Moves through the app's screens as a user does: starts what the last screen started, taps rows.
 */
class App {
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	static void tap(Activity activity, int position) {
		shadowOf(list(activity)).performItemClick(position);
	}

	static View row(Activity activity, int position) {
		ShadowLooper.idleMainLooper();
		ListView list = list(activity);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static int icon(View view, int id) {
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	// the word bank menu, opened from the home menu
	static ActivityController<BasicWordActivity> wordBank() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		tap(home, 0);
		return next(home, BasicWordActivity.class);
	}

	// the list of a status, opened from the word bank menu
	static ActivityController<BasicWordListActivity> wordList(int status) {
		BasicWordActivity bank = wordBank().get();
		tap(bank, status);
		return next(bank, BasicWordListActivity.class);
	}
}
