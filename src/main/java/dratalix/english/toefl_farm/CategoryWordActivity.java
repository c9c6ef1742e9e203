/*
 * Lists the words of the category named in the "category" extra as HTML-formatted rows, one per
 * cursor row, and lets a tap edit that word's note in a dialog. showWords queries again and
 * rebuilds the adapter, so row positions always equal cursor positions. onListItemClick relies on
 * that match to find the word id. A note is saved only if it is not empty, and the list is then
 * rebuilt.
 */
package dratalix.english.toefl_farm;

import android.app.Dialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import bradadex.english.db.DBCategorizedWordSource;

/**
 * The words of one category; a tap on a word edits its note.
 */
public class CategoryWordActivity extends ListActivity {
	DBCategorizedWordSource dataSource;
	private Cursor wordCursor;
	ArrayAdapter<CharSequence> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("category"));
		dataSource = new DBCategorizedWordSource(this);
		adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1);
		setListAdapter(adapter);
		showWords();
	}

	private void showWords() {
		// A new cursor replaces the old one each time, so rows reflect the last saved note.
		wordCursor = dataSource.getWordByCategory(getIntent().getStringExtra("category"));
		adapter.clear();
		// The red marker put before each meaning.
		String mark = " <font color=#cc0029> # </font> ";
		while (wordCursor.moveToNext()) {
			// A '#' in meaning or example is shown as a comma; a ';' in meaning splits meanings,
			// each on its own line after the marker, e.g. "a;b" becomes marker "a", line break,
			// marker "b".
			String meaning = wordCursor.getString(wordCursor.getColumnIndex("Meaning")).replace("#", ",");
			String example = wordCursor.getString(wordCursor.getColumnIndex("Example")).replace("#", ",");
			// A note stored as the text "null" (in any case) is shown as empty.
			String note = wordCursor.getString(wordCursor.getColumnIndex("Note"));
			adapter.add(Html.fromHtml("<b>" + wordCursor.getString(wordCursor.getColumnIndex("Word")) + "</b> ("
					+ wordCursor.getString(wordCursor.getColumnIndex("Type")) + ")<br/>"
					+ mark + meaning.replace(";", "<br/>" + mark)
					+ "<br/><font color=#cc0029> Ex: </font>" + example
					+ "<br/><font color=#cc0029> Note: </font>" + (note.equalsIgnoreCase("null") ? "" : note)));
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		wordCursor.moveToPosition(position);
		final int wordId = wordCursor.getInt(wordCursor.getColumnIndex("Id"));
		String note = wordCursor.getString(wordCursor.getColumnIndex("Note"));
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.add_note_dialog);
		dialog.setTitle("Add note");
		final EditText et_note = (EditText) dialog.findViewById(R.id.et_note);
		// Otherwise the field starts empty.
		if (!note.equalsIgnoreCase("null")) et_note.setText(note);
		Button bt_cancel = (Button) dialog.findViewById(R.id.bt_add_note_cancel);
		bt_cancel.setText("CANCEL");
		bt_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button bt_ok = (Button) dialog.findViewById(R.id.bt_add_note_ok);
		bt_ok.setText("SAVE");
		bt_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String note = et_note.getText().toString();
				// Empty text leaves the stored note and the list unchanged; the dialog closes
				// either way.
				if (note.length() > 0) {
					dataSource.updateNote(wordId, note);
					showWords();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
