/*
 * Checks the category path: from the home menu to the Body Parts category, how its word rows are
 * rendered, and the note dialog that saves, shows and prefills a note.
 */
package dratalix.english.toefl_farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
	/**
	 * Taps home row 1 to open the categories, checks that row 1 is Body Parts with its icon, then
	 * opens its word list.
	 */
	static CategoryWordActivity bodyParts() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		App.tap(home, 1);
		CategoryActivity categories = App.next(home, CategoryActivity.class).get();
		assertEquals("Body Parts", App.text(App.row(categories, 1), R.id.tv_category));
		assertEquals(R.drawable.body_parts, App.icon(App.row(categories, 1), R.id.iv_category));
		App.tap(categories, 1);
		return App.next(categories, CategoryWordActivity.class).get();
	}

	static String row(CategoryWordActivity words, int position) {
		// Collapses runs of whitespace so that the HTML line breaks compare as single spaces.
		return ((TextView) App.row(words, position)).getText().toString().replaceAll("\\s+", " ").trim();
	}

	@Test
	public void aCategoryListsItsWordsWithTypeMeaningExampleAndNote() {
		CategoryWordActivity words = bodyParts();
		assertEquals(3, App.list(words).getCount());
		// The red marker shows as "#", and an empty note leaves "Note:" with nothing after it.
		assertEquals("elbow (n) # the joint in the middle of the arm Ex: She rested her elbows on the table. Note:", row(words, 0));
	}

	@Test
	public void aNonEmptyNoteIsSavedAndShown() {
		CategoryWordActivity words = bodyParts();
		App.tap(words, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Saving with empty text leaves the row's note empty.
		dialog.findViewById(R.id.bt_add_note_ok).performClick();
		assertTrue(row(words, 1).endsWith("football. Note:"));
		App.tap(words, 1);
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_note)).setText("bend it");
		dialog.findViewById(R.id.bt_add_note_ok).performClick();
		assertFalse(dialog.isShowing());
		// The rebuilt list shows the saved note.
		assertTrue(row(words, 1).endsWith("football. Note: bend it"));
		App.tap(words, 1);
		// Reopening the dialog prefills the stored note.
		assertEquals("bend it", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_note)).getText().toString());
	}
}
