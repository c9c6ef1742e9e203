/*
 * Checks the two home rows, their labels and icons, and that each tap starts the matching
 * activity. Also checks the word bank's icon and count per status row and the list opened from one
 * row.
 */
package dratalix.english.toefl_farm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bradadex.english.db.DBBasicWordSource;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void homeMenuShowsBothPartsAndOpensThem() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		assertEquals("TOEFL words", App.text(App.row(home, 0), R.id.label));
		assertEquals("Words by category", App.text(App.row(home, 1), R.id.label));
		assertEquals(R.drawable.home1, App.icon(App.row(home, 0), R.id.icon));
		assertEquals(R.drawable.home2, App.icon(App.row(home, 1), R.id.icon));
		App.tap(home, 0);
		App.next(home, BasicWordActivity.class);
		App.tap(home, 1);
		App.next(home, CategoryActivity.class);
	}

	@Test
	public void wordBankCountsEachStatusAndOpensItsList() {
		// Moving word 7 to status 2 before the bank is built gives counts of 24 in row 0 (every
		// word), 1 in row 2 and 0 in the other rows.
		new DBBasicWordSource(RuntimeEnvironment.getApplication()).updateStatus(7, 2);
		BasicWordActivity bank = App.wordBank().get();
		int[] icons = { R.drawable.shop, R.drawable.wood, R.drawable.silver, R.drawable.gold, R.drawable.diamond, R.drawable.skull };
		String[] counts = { "24", "0", "1", "0", "0", "0" };
		for (int status = 0; status < 6; status++) {
			assertEquals(icons[status], App.icon(App.row(bank, status), R.id.icon));
			assertEquals(counts[status], App.text(App.row(bank, status), R.id.tv_count));
		}
		App.tap(bank, 2);
		App.next(bank, BasicWordListActivity.class);
		// The status 2 list holds just that word.
		assertEquals(1, BasicWordListActivity.adapter.getCount());
		assertEquals("ample", BasicWordListActivity.adapter.getItem(0));
	}
}
