/*
 * Lists the words of the status given in the "status" extra, reading them from one database cursor
 * and adding them ten at a time to a shared static adapter as the list scrolls to its end. addPage
 * always reads from the cursor position equal to the adapter's current row count, so adapter row N
 * and cursor row N are the same word. The learn button and row taps rely on that match to look up
 * word ids. In the status 0 list, the checked positions are written to status 1. A row tap opens
 * the pager with the status and, for status 0, the word's lesson and its index within that lesson.
 */
package dratalix.english.toefl_farm;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import bradadex.english.db.DBBasicWordSource;
import bradadex.english.listview.EndlessAdapter;

/**
 * The words of one status, a page at a time. In the status 0 list the checked words can be moved
 * to status 1.
 */
public class BasicWordListActivity extends ListActivity {
	/**
	 * Rows read per addPage call; the last page is shorter when the cursor runs out.
	 */
	static final int PAGE_SIZE = 10;
	/**
	 * Static and replaced on each onCreate, so it refers to the list created last.
	 */
	public static EndlessAdapter adapter;
	DBBasicWordSource dataSource;
	private Cursor wordCursor;
	int status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_list_layout);
		status = getIntent().getIntExtra("status", 0);
		dataSource = new DBBasicWordSource(this);
		wordCursor = dataSource.getWord(status);
		adapter = new EndlessAdapter(this, new ArrayList<String>(), R.layout.bank_row_layout,
				new ArrayList<Integer>(), new ArrayList<Integer>(), status);
		setListAdapter(adapter);
		addPage();
		getListView().setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Loads more only when the last row is visible and the cursor still holds rows not
				// yet added; without the second check, each scroll at the end would call addPage
				// for an empty page.
				if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount < wordCursor.getCount())
					addPage();
			}
		});

		Button bt_learn = (Button) findViewById(R.id.bt_learn);
		if (status != 0) bt_learn.setVisibility(View.GONE);
		bt_learn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each position indexes both an adapter row and the cursor row of the same word,
				// because addPage fills them in the same order.
				for (int position : adapter.selectedWordPosition) {
					wordCursor.moveToPosition(position);
					dataSource.updateStatus(wordCursor.getInt(wordCursor.getColumnIndex("Id")), 1);
					adapter.setStatusItem(position, 1);
				}
				// Cleared so that a second tap does not write the same words again.
				adapter.selectedWordPosition.clear();
				adapter.update();
			}
		});
	}

	// the next rows of the cursor go to the end of the list
	private void addPage() {
		ArrayList<String> words = new ArrayList<String>();
		ArrayList<Integer> statuses = new ArrayList<Integer>();
		ArrayList<Integer> counts = new ArrayList<Integer>();
		// The cursor position is the rows already in the adapter plus the rows gathered in this
		// call, e.g. with 10 rows shown the second page reads positions 10 to 19; moveToPosition
		// returns false past the last row, which ends a short page.
		while (words.size() < PAGE_SIZE && wordCursor.moveToPosition(adapter.getCount() + words.size())) {
			words.add(wordCursor.getString(wordCursor.getColumnIndex("Word")));
			statuses.add(wordCursor.getInt(wordCursor.getColumnIndex("WordStatus")));
			counts.add(wordCursor.getInt(wordCursor.getColumnIndex("Count")));
		}
		// The three lists are parallel and must stay the same length and order as the rows.
		adapter.addWord(words);
		adapter.addStatus(statuses);
		adapter.addCount(counts);
		adapter.update();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// stars raised in the pager
		adapter.update();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, BasicWordViewActivity.class).putExtra("status", status);
		if (status == 0) {
			// the pager shows the word's lesson, from the word's place in it
			wordCursor.moveToPosition(position);
			int wordId = wordCursor.getInt(wordCursor.getColumnIndex("Id"));
			int lesson = wordCursor.getInt(wordCursor.getColumnIndex("Lesson"));
			Cursor lessonCursor = dataSource.getWordByLesson(lesson);
			while (lessonCursor.moveToNext() && lessonCursor.getInt(lessonCursor.getColumnIndex("Id")) != wordId);
			// The list position is replaced by the word's index in its lesson, which is what the
			// pager counts from.
			position = lessonCursor.getPosition();
			intent.putExtra("lesson", lesson);
		}
		startActivity(intent.putExtra("position", position));
	}
}
