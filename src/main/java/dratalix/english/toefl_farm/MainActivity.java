/*
 * Home menu built from the home string array: a tap on row 0 opens the word bank, and a tap on any
 * other row opens the category list.
 */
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
 * Home menu: the word bank and the words by category.
 */
public class MainActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> values = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.home)));
		setListAdapter(new MySimpleArrayAdapter(this, values, R.layout.menu_row_layout, false));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(this, position == 0 ? BasicWordActivity.class : CategoryActivity.class));
	}
}
