/*
 * Checks BasicWordListActivity reached through the menus: paging as the list scrolls, row icons
 * and check boxes per status, and moving checked words to status 1 with the word bank count
 * refreshed afterwards.
 */
package dratalix.english.toefl_farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bradadex.english.db.DBBasicWordSource;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {
	/**
	 * Sets statuses and counts before the activities read them, and reads back what they wrote.
	 */
	DBBasicWordSource words = new DBBasicWordSource(RuntimeEnvironment.getApplication());

	@Test
	public void allWordsListShowsMedalsAndLoadsTheNextPageAtItsEnd() {
		words.updateStatus(2, 3);
		BasicWordListActivity list = App.wordList(0).get();
		// The first page holds PAGE_SIZE rows.
		assertEquals(10, BasicWordListActivity.adapter.getCount());
		assertEquals("abandon", App.text(App.row(list, 0), R.id.label));
		// Row 0 (status 0) hides its icon; row 1, word 2 moved to status 3, shows gold.
		assertEquals(View.INVISIBLE, App.row(list, 0).findViewById(R.id.icon).getVisibility());
		assertEquals(R.drawable.gold, App.icon(App.row(list, 1), R.id.icon));
		assertEquals(View.VISIBLE, App.row(list, 1).findViewById(R.id.cb_check).getVisibility());
		// Showing the last row triggers addPage: 10 rows become 20, then 24, the last page holding
		// the 4 remaining words.
		App.list(list).setSelection(9);
		App.row(list, 9);
		assertEquals(20, BasicWordListActivity.adapter.getCount());
		App.list(list).setSelection(19);
		App.row(list, 19);
		assertEquals(24, BasicWordListActivity.adapter.getCount());
		assertEquals("eliminate", BasicWordListActivity.adapter.getItem(23));
	}

	@Test
	public void learningListsShowStarsAndTheBlacklistTheSkull() {
		words.updateStatus(3, 2);
		// updateCount with 12 stores Count 13 and status (12 + 1) / 5 = 2, so the word stays in
		// the status 2 list.
		words.updateCount(3, 12);
		View row = App.row(App.wordList(2).get(), 0);
		assertEquals(View.GONE, row.findViewById(R.id.cb_check).getVisibility());
		assertEquals(R.drawable.star_grey, App.icon(row, R.id.iv_star1));
		assertEquals(R.drawable.star_red, App.icon(row, R.id.iv_star2));
		assertEquals(R.drawable.star_red, App.icon(row, R.id.iv_star4));
		// Status 5 is the list that shows the skull icon.
		words.updateStatus(4, 5);
		row = App.row(App.wordList(5).get(), 0);
		assertEquals("adapt", App.text(row, R.id.label));
		assertEquals(R.drawable.skull, App.icon(row, R.id.icon));
	}

	@Test
	public void checkedWordsGoToLearningAndTheWordBankFollows() {
		ActivityController<BasicWordActivity> bank = App.wordBank();
		App.tap(bank.get(), 0);
		BasicWordListActivity list = App.next(bank.get(), BasicWordListActivity.class).get();
		// The bank is stopped so that its later restart runs onRestart, which redraws the counts.
		bank.pause().stop();
		((CheckBox) App.row(list, 0).findViewById(R.id.cb_check)).performClick();
		((CheckBox) App.row(list, 2).findViewById(R.id.cb_check)).performClick();
		// Rows 0 and 2 are words 1 and 3, which move to status 1, while word 2 stays at 0.
		list.findViewById(R.id.bt_learn).performClick();
		assertEquals(1, WordPagerTest.valueOf(words, 1, "WordStatus"));
		assertEquals(0, WordPagerTest.valueOf(words, 2, "WordStatus"));
		assertEquals(1, WordPagerTest.valueOf(words, 3, "WordStatus"));
		// Row 2 shows the status 1 icon without reloading the cursor.
		assertEquals(R.drawable.wood, App.icon(App.row(list, 2), R.id.icon));
		assertTrue(BasicWordListActivity.adapter.selectedWordPosition.isEmpty());
		bank.restart().resume();
		// The status 1 row now counts the two moved words.
		assertEquals("2", App.text(App.row(bank.get(), 1), R.id.tv_count));
	}
}
