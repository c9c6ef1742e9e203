package dratalix.english.toefl_farm;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import bradadex.english.listview.MySimpleArrayAdapter;

/**
 * Word bank menu: row N counts and opens the words of status N (0 is every word).
 */
public class BasicWordActivity extends ListActivity {
	public static MySimpleArrayAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> values = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.word_bank)));
		adapter = new MySimpleArrayAdapter(this, values, R.layout.menu_row_layout, true);
		setListAdapter(adapter);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// the counts are read again when the rows are drawn
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(this, BasicWordListActivity.class).putExtra("status", position));
	}
}
