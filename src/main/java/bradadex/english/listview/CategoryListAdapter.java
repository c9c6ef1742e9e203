/*
 * Shows one row per category name. Each call inflates a fresh row with the name and an icon whose
 * drawable is looked up from that name at run time.
 */
package bradadex.english.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import dratalix.english.toefl_farm.R;

public class CategoryListAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final ArrayList<String> values;
	int layoutID;

	public CategoryListAdapter(Context context, ArrayList<String> values,
			int layoutID) {
		super(context, layoutID, values);
		this.context = context;
		this.values = values;
		this.layoutID = layoutID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(layoutID, parent, false);
		TextView tv_category = (TextView) rowView.findViewById(R.id.tv_category);
		ImageView iv_category = (ImageView) rowView.findViewById(R.id.iv_category);
		tv_category.setText(values.get(position));
		// The drawable name is the category with spaces turned into underscores and then
		// lowercased, e.g. "Human Body" becomes human_body; getIdentifier returns 0 when no
		// drawable has that name.
		String fileName = values.get(position).replaceAll(" ", "_").toLowerCase();		
		int idImage = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName()); 		
		iv_category.setImageResource(idImage);	
		return rowView;
	}
}
