/*
 * Feeds a view pager one word page per cursor row. The constructor opens the word cursor, chosen
 * by status when status is nonzero and by lesson otherwise. getItem then reads the Word column at
 * the page's position to build a BasicWordFragment.
 */
package dratalix.english.toefl_farm;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import bradadex.english.db.DBBasicWordSource;

class BasicWordAdapter extends FragmentStatePagerAdapter {

	Context context;
	
	DBBasicWordSource dataSource;
	private Cursor wordCursor;
	int lesson, status;
	/**
	 * Static so that BasicWordFragment can label each page as position+1 out of this total.
	 */
	static int count;
	public BasicWordAdapter(Context context, FragmentManager fm, int count, int status_activity, int lesson) {
		super(fm);
		this.context=context;
		this.status = status_activity;
		BasicWordAdapter.count = count;
		dataSource = new DBBasicWordSource(context);
		if(status!=0)
			wordCursor = dataSource.getWord(status_activity);
		else wordCursor = dataSource.getWordByLesson(lesson);
		this.lesson= lesson;
	}

	@Override
	public Fragment getItem(int position) {
		Log.wtf("FRAGMENT", position + " ");
		BasicWordFragment fragment = null;
		// If the cursor cannot reach this position, no page is built and null is returned.
		if(wordCursor.moveToPosition(position)){
			String word = wordCursor.getString(wordCursor.getColumnIndex("Word"));
			fragment = new BasicWordFragment(context, status,  position, word);
		}
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
		// pages show data freshly read from the database.
		return POSITION_NONE;
	}
	
	@Override
	public int getCount() {
		return count;
	}
}
