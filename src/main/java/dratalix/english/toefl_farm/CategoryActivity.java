/*
 * Shows the category names from a string array resource; a tap starts CategoryWordActivity with
 * the tapped name in the "category" extra.
 */
package dratalix.english.toefl_farm;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import bradadex.english.listview.CategoryListAdapter;

/**
 * The categories of the categorized words; a tap lists the words of one.
 */
public class CategoryActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> values = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.categories)));
		setListAdapter(new CategoryListAdapter(this, values, R.layout.category_row_layout));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The item at the position is the name string from the array, passed on as it is.
		startActivity(new Intent(this, CategoryWordActivity.class).putExtra("category", (String) l.getItemAtPosition(position)));
	}
}
