/*
 * Checks the word pager opened from list rows: revealing a word, speech, notes, blacklisting and
 * the progress count. Each test sets word statuses through a DBBasicWordSource before opening the
 * screens, then reads stored values back by word id. Pages are found by their "n/count" index
 * text, because the ViewPager may hold several pages as children at once.
 */
package dratalix.english.toefl_farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import bradadex.english.db.DBBasicWordSource;

@RunWith(RobolectricTestRunner.class)
public class WordPagerTest {
	DBBasicWordSource words = new DBBasicWordSource(RuntimeEnvironment.getApplication());

	/**
	 * Reads one int column of a word by id; moveToFirst assumes the row exists.
	 */
	static int valueOf(DBBasicWordSource words, int id, String column) {
		Cursor cursor = words.getSingleWord(id);
		cursor.moveToFirst();
		return cursor.getInt(cursor.getColumnIndex(column));
	}

	String noteOf(int id) {
		Cursor cursor = words.getSingleWord(id);
		cursor.moveToFirst();
		return cursor.getString(cursor.getColumnIndex("Note"));
	}

	// the pager opened from a row of a list
	static ActivityController<BasicWordViewActivity> open(BasicWordListActivity list, int position) {
		App.tap(list, position);
		return App.next(list, BasicWordViewActivity.class);
	}

	// the view of the page that shows "n/count"
	static View page(BasicWordViewActivity pager, String index) {
		// Runs pending main-looper work so the pager has built its pages.
		ShadowLooper.idleMainLooper();
		ViewPager view = (ViewPager) pager.findViewById(R.id.pager);
		for (int i = 0; i < view.getChildCount(); i++)
			if (App.text(view.getChildAt(i), R.id.tv_index).equals(index)) return view.getChildAt(i);
		// Fails when no current child shows that index.
		throw new AssertionError("no page " + index);
	}

	/**
	 * Returns the latest dialog, which is the one the click opened if it opened any.
	 */
	static Dialog click(View page, int id) {
		page.findViewById(id).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void revealingAWordShowsItAndRaisesItsStarsOncePerSlot() {
		// Words 1 and 2 go to status 1, so list row 1 opens page "2/2".
		words.updateStatus(1, 1);
		words.updateStatus(2, 1);
		ActivityController<BasicWordListActivity> list = App.wordList(1);
		BasicWordViewActivity pager = open(list.get(), 1).get();
		list.pause().stop();
		View page = page(pager, "2/2");
		assertEquals("abundant", App.text(page, R.id.tv_word));
		// The meaning stays hidden until the word view is tapped.
		assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_meaning).getVisibility());
		page.findViewById(R.id.view_word).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_meaning).getVisibility());
		assertEquals("# existing in large amounts", App.text(page, R.id.tv_meaning));
		assertEquals("abundant", shadowOf(BasicWordViewActivity.tts).getLastSpokenText());
		// Revealing speaks the word, sets Count to 6 and changes Time.
		assertEquals(6, valueOf(words, 2, "Count"));
		assertNotEquals(2, valueOf(words, 2, "Time"));
		// A second tap hides the meaning again.
		page.findViewById(R.id.view_word).performClick();
		assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_meaning).getVisibility());
		// a new page of the same word, in the same two-hour slot
		BasicWordViewActivity.wordAdapter.notifyDataSetChanged();
		page(pager, "2/2").findViewById(R.id.view_word).performClick();
		// Count stays 6, since it is raised only once per slot.
		assertEquals(6, valueOf(words, 2, "Count"));
		// The list's onRestart redraws the stars from the new count.
		list.restart().resume();
		assertEquals(R.drawable.star_red, App.icon(App.row(list.get(), 1), R.id.iv_star4));
		assertEquals(R.drawable.star_grey, App.icon(App.row(list.get(), 1), R.id.iv_star3));
	}

	@Test
	public void aPageThatTheSystemRecreatesStillShowsItsWordAndRaisesItsStars() {
		words.updateStatus(9, 1);
		ActivityController<BasicWordViewActivity> pager = open(App.wordList(1).get(), 0);
		// recreate destroys and rebuilds the activity, as the system does on a configuration
		// change.
		pager.recreate();
		View page = page(pager.get(), "1/1");
		assertEquals("apparent", App.text(page, R.id.tv_word));
		page.findViewById(R.id.view_word).performClick();
		assertEquals(6, valueOf(words, 9, "Count"));
	}

	@Test
	public void aWordOfTheAllWordsListOpensItsLessonWithoutProgress() {
		ActivityController<BasicWordListActivity> list = App.wordList(0);
		// Two scrolls load rows up to 20, so row 13 exists.
		App.list(list.get()).setSelection(9);
		App.row(list.get(), 9);
		App.list(list.get()).setSelection(13);
		App.row(list.get(), 13);
		// Row 13 is word 14, "benefit", at index 1 of its 12-word lesson, found by the id scan in
		// onListItemClick, so the page shows "2/12".
		View page = page(open(list.get(), 13).get(), "2/12");
		assertEquals("benefit", App.text(page, R.id.tv_word));
		page.findViewById(R.id.view_word).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_example).getVisibility());
		// Status 0 pages show the word but write neither Count nor Time.
		assertEquals(0, valueOf(words, 14, "Count"));
		assertEquals(0, valueOf(words, 14, "Time"));
	}

	@Test
	public void theSoundIconSpeaksTheWordInUsEnglishUntilThePagerCloses() {
		words.updateStatus(5, 2);
		ActivityController<BasicWordViewActivity> pager = open(App.wordList(2).get(), 0);
		// onInit is called by hand with SUCCESS, so the activity sets US English.
		shadowOf(BasicWordViewActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		click(page(pager.get(), "1/1"), R.id.iv_sound);
		assertEquals("adequate", shadowOf(BasicWordViewActivity.tts).getLastSpokenText());
		assertEquals(Locale.US, shadowOf(BasicWordViewActivity.tts).getCurrentLanguage());
		// destroy runs onDestroy, which shuts the engine down.
		pager.pause().stop().destroy();
		assertTrue(shadowOf(BasicWordViewActivity.tts).isShutdown());
	}

	@Test
	public void aSavedNoteShowsOnThePageAndAnEmptyOneChangesNothing() {
		words.updateStatus(6, 1);
		BasicWordViewActivity pager = open(App.wordList(1).get(), 0).get();
		Dialog dialog = click(page(pager, "1/1"), R.id.bt_add_note);
		// An empty note leaves the stored text "null".
		dialog.findViewById(R.id.bt_add_note_ok).performClick();
		assertEquals("null", noteOf(6));
		dialog = click(page(pager, "1/1"), R.id.bt_add_note);
		((EditText) dialog.findViewById(R.id.et_note)).setText("alter a dress");
		dialog.findViewById(R.id.bt_add_note_ok).performClick();
		assertEquals("alter a dress", noteOf(6));
		assertFalse(dialog.isShowing());
		// The page shows the saved note after "Note:".
		assertEquals("Note: alter a dress", App.text(page(pager, "1/1"), R.id.tv_note).trim());
		dialog = click(page(pager, "1/1"), R.id.bt_add_note);
		assertEquals("alter a dress", ((EditText) dialog.findViewById(R.id.et_note)).getText().toString());
		// Cancel closes the dialog without saving.
		dialog.findViewById(R.id.bt_add_note_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aBlacklistedWordLeavesItsStatusAndTheWordBankFollows() {
		words.updateStatus(7, 1);
		ActivityController<BasicWordActivity> bank = App.wordBank();
		App.tap(bank.get(), 1);
		ActivityController<BasicWordListActivity> list = App.next(bank.get(), BasicWordListActivity.class);
		View page = page(open(list.get(), 0).get(), "1/1");
		bank.pause().stop();
		// Cancel leaves status 1; OK then moves the word to status 5, the blacklist.
		click(page, R.id.iv_skull).findViewById(R.id.bt_black_list_cancel).performClick();
		assertEquals(1, valueOf(words, 7, "WordStatus"));
		click(page, R.id.iv_skull).findViewById(R.id.bt_black_list_ok).performClick();
		assertEquals(5, valueOf(words, 7, "WordStatus"));
		bank.restart().resume();
		// After onRestart the status 1 row counts 0 and the status 5 row counts 1.
		assertEquals("0", App.text(App.row(bank.get(), 1), R.id.tv_count));
		assertEquals("1", App.text(App.row(bank.get(), 5), R.id.tv_count));
		// the page still writes progress after the blacklisting
		page.findViewById(R.id.view_word).performClick();
		assertEquals(6, valueOf(words, 7, "Count"));
	}

	@Test
	public void countPromotesAtEachFifthAndStopsAt24() {
		words.updateStatus(8, 1);
		// For each starting count from 5 to 23, updateCount stores count + 1 and status (count +
		// 1) / 5, e.g. 9 gives Count 10 and status 2, and 19 gives 20 and 4.
		for (int count = 5; count < 24; count++) {
			words.updateCount(8, count);
			assertEquals((count + 1) / 5, valueOf(words, 8, "WordStatus"));
			assertEquals(count + 1, valueOf(words, 8, "Count"));
		}
		// At 24, Count stays 24 and status stays 4.
		words.updateCount(8, 24);
		assertEquals(24, valueOf(words, 8, "Count"));
		assertEquals(4, valueOf(words, 8, "WordStatus"));
	}
}
