/*
 * Shows a fixed menu of labels with icons. In count mode each of the first six rows also shows how
 * many words hold that status, read from a DBBasicWordSource that is opened and closed on each
 * call. Otherwise the icons cycle through four home images.
 */
package bradadex.english.listview;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import dratalix.english.toefl_farm.R;

import bradadex.english.db.DBBasicWordSource;

public class MySimpleArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final ArrayList<String> values;
	int layoutID;
	boolean showCountNumber;
	DBBasicWordSource dataSource;

	public MySimpleArrayAdapter(Context context, ArrayList<String> values,
			int layoutID, boolean showCountNumber) {
		super(context, layoutID, values);
		this.context = context;
		this.values = values;
		this.layoutID = layoutID;
		this.showCountNumber = showCountNumber;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(layoutID, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.label);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
		TextView tv_count = (TextView) rowView.findViewById(R.id.tv_count);
		textView.setText(values.get(position));
		// Change icon based on position

		if (showCountNumber) {
			// Construction copies the database if needed and opens it, so every row drawn in count
			// mode costs an open and a query; the source is closed once the count is read.
			dataSource = new DBBasicWordSource(context);

			// Position doubles as status: row 0 uses getWordCount(0), which counts every word, and
			// rows 1 to 5 count the words whose WordStatus equals the row; rows past 5 keep the
			// layout's default icon and count.
			switch (position) {
			case 0:
				imageView.setImageResource(R.drawable.shop);
				tv_count.setText(Html.fromHtml("<font color=#cc0029>" + dataSource.getWordCount(0) + "</font>"));
				break;
			case 1:
				imageView.setImageResource(R.drawable.wood);
				tv_count.setText(Html.fromHtml("<font color=#cc0029>" + dataSource.getWordCount(1) + "</font>"));
				break;
			case 2:
				imageView.setImageResource(R.drawable.silver);
				tv_count.setText(Html.fromHtml("<font color=#cc0029>" + dataSource.getWordCount(2) + "</font>"));
				break;
			case 3:
				imageView.setImageResource(R.drawable.gold);
				tv_count.setText(Html.fromHtml("<font color=#cc0029>" + dataSource.getWordCount(3) + "</font>"));
				break;
			case 4:
				imageView.setImageResource(R.drawable.diamond);
				tv_count.setText(Html.fromHtml("<font color=#cc0029>" + dataSource.getWordCount(4) + "</font>"));
				break;
			
			case 5:
				imageView.setImageResource(R.drawable.skull);
				tv_count.setText(Html.fromHtml("<font color=#cc0029>" + dataSource.getWordCount(5) + "</font>"));
				break;
			
			}
			dataSource.close();
		}
		else {
			// Icons repeat every four rows, e.g. position 6 gives 6 % 4 = 2 and so home3.
			switch (position%4) {
			case 0: 
				imageView.setImageResource(R.drawable.home1);
				break;
			case 1: 
				imageView.setImageResource(R.drawable.home2);
				break;
			case 2: 
				imageView.setImageResource(R.drawable.home3);
				break;
			case 3: 
				imageView.setImageResource(R.drawable.home4);
				break;
			
			}
		}
		return rowView;
	}
}
