/*
 * Wraps the bundled word database for reading and for recording study progress. The constructor
 * has the helper copy the asset file into place if it is missing, then opens one writable handle
 * that every later method uses. Count and list queries filter rows by WordStatus, Lesson or Id.
 * They return either a row total or a Cursor that the caller must close. Progress lives in Count,
 * WordStatus and Time, and updateCount calls updateStatus so that every fifth step raises the
 * status by one.
 */
package bradadex.english.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

public class DBBasicWordSource {
	public  DBBasicWordSource (Context context) {
		dbHelper = new DBBasicWordHelper(context);
		try {
			// The copy must finish before open so that getWritableDatabase finds the asset
			// contents rather than a fresh empty file; if an IOException escapes, open is skipped
			// and database stays unset.
			dbHelper.createDataBase();
			open();
		}catch (IOException e) {		
			e.printStackTrace();
		}		
	}
	// set up a SQLiteOpenHelper object and a String[] that will hold all available column for the table
	private SQLiteDatabase database;
	private DBBasicWordHelper dbHelper;
	private String[] vocabColumns = {
			DBBasicWordHelper.ID, 
			DBBasicWordHelper.WORD, 
			DBBasicWordHelper.PRONUNCIATION, 
			DBBasicWordHelper.TYPE,
			DBBasicWordHelper.MEANING, 
			DBBasicWordHelper.EXAMPLE,
			DBBasicWordHelper.VIETNAMESE,
			DBBasicWordHelper.WORDSTATUS, 
			DBBasicWordHelper.TREESTATUS,
			DBBasicWordHelper.LESSON,
			DBBasicWordHelper.COUNT, 
			DBBasicWordHelper.TIME,
			DBBasicWordHelper.NOTE
	}; 

	public void close() {
		dbHelper.close();
	}

	public void open () throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	// Get the wordnumbers of each status
	public int getWordCount(int status) {		
		int count = 0;
		// Status 0 counts every row with no filter; any other value counts only rows whose
		// WordStatus equals it, by running the query and reading the cursor size.
		if (status == 0)
			count = (int) DatabaseUtils.queryNumEntries(database, DBBasicWordHelper.VOCAB_TABLE);
		else {
			Cursor mCursor = database.query (DBBasicWordHelper.VOCAB_TABLE, 		                
					vocabColumns, 
					DBBasicWordHelper.WORDSTATUS + " = " + status, 
					null,
					null, 
					null, 
					null
					);  
			count = mCursor.getCount();
			mCursor.close();
		}		
		return count;
	}

	/**
	 * Counts rows in one lesson the same way, and closes its own cursor before returning.
	 */
	public int getWordCountByLesson(int lesson) {		
		Cursor mCursor = database.query (DBBasicWordHelper.VOCAB_TABLE, 		                
				vocabColumns, 
				DBBasicWordHelper.LESSON + " = " + lesson, 
				null,
				null, 
				null, 
				null
				);  
		int count = mCursor.getCount();
		mCursor.close();
		return count;
	}

	// get data from list of words of IDs
	public Cursor getWord(String wordID) {
		// wordID is pasted straight after "IN", so it must carry its own parentheses, e.g.
		// "(3,7,9)" yields the clause Id IN(3,7,9).
		Cursor mCursor = database.query (DBBasicWordHelper.VOCAB_TABLE, 		                
				vocabColumns, 
				DBBasicWordHelper.ID +" IN" + wordID, 
				null,
				null, 
				null, 
				null
				);  		       
		return mCursor;
	}

	public Cursor getWordByLesson(int lesson) {
		Cursor mCursor = database.query (DBBasicWordHelper.VOCAB_TABLE, 		                
				vocabColumns, 
				DBBasicWordHelper.LESSON + " = " + lesson, 
				null,
				null, 
				null, 
				null
				);       
		return mCursor;
	}

	// get a list of words according to wordStatus
	public Cursor getWord(int status)	{
		Cursor mCursor = null;
		// As in getWordCount, status 0 selects the whole table rather than rows with WordStatus 0;
		// getFreeWord is the query for those rows.
		if (status == 0)
			mCursor = database.query (DBBasicWordHelper.VOCAB_TABLE, 		                
					vocabColumns, 
					null, 
					null,
					null, 
					null, 
					null
					);  		
		else mCursor = database.query (DBBasicWordHelper.VOCAB_TABLE, 		                
				vocabColumns, 
				DBBasicWordHelper.WORDSTATUS + " = " + status,
				null,
				null, 
				null, 
				null
				);          
		return mCursor;
	}	

	// get list of free words
	public Cursor getFreeWord() {
		Cursor mCursor = database.query (DBBasicWordHelper.VOCAB_TABLE, 		                
				vocabColumns, 
				DBBasicWordHelper.WORDSTATUS + " = '0'" , 
				null,
				null, 
				null, 
				null
				);          
		return mCursor;
	}	


	// get detail of a single word
	public Cursor getSingleWord(String word) {
		Cursor mCursor = database.query (DBBasicWordHelper.VOCAB_TABLE, 		                
				vocabColumns, 
				DBBasicWordHelper.WORD + " = ?" , 
				new String[] { String.valueOf(word) },
				null, 
				null, 
				null
				);          
		return mCursor;
	}	

	public Cursor getSingleWord(int WordId) {

		Cursor mCursor = database.query (DBBasicWordHelper.VOCAB_TABLE, 		                
				vocabColumns, 
				DBBasicWordHelper.ID + " = " + WordId,
				null,
				null, 
				null, 
				null
				);          

		return mCursor;
	}	

	/**
	 * Sets the status together with a matching Count of status * 5 and resets Time to 2, returning
	 * how many rows changed; status 3 stores Count 15.
	 */
	public int updateStatus (int WordId, int status) {
		ContentValues values = new ContentValues();
		values.put(DBBasicWordHelper.WORDSTATUS, status);
		values.put(DBBasicWordHelper.COUNT, status * 5);
		values.put(DBBasicWordHelper.TIME, 2);
		Log.wtf("update status", WordId + " " + status);
		return database.update(DBBasicWordHelper.VOCAB_TABLE,
				values,
				DBBasicWordHelper.ID + " = ?",
				new String[] { String.valueOf(WordId)});
	}

	public void updateCount(int WordId, int current_count) {
		ContentValues values = new ContentValues();  
		// The new count is capped at 24, so Count never passes 24 here, and the highest status
		// this method reaches is 4, at a count of 20.
		int count = current_count + 1;
		Log.wtf("update count", WordId + " " + count);
		if (count >24) count =24;
		values.put(DBBasicWordHelper.COUNT, count);
		database.update(DBBasicWordHelper.VOCAB_TABLE,values,
				DBBasicWordHelper.ID + " = ?",
				new String[] { String.valueOf(WordId)});

		// Each multiple of 5 promotes the word: 9 becomes 10, which is stored, then
		// updateStatus(id, 2) writes the same Count of 10 and resets Time; a count of 23 or 24
		// ends at 24 with no promotion.
		if ((count % 5 == 0) && (count != 24))
			updateStatus(WordId, count/5);

	}

	/**
	 * Overwrites only the Time column of the row with this Id.
	 */
	public void updateLastTime(int WordId, int lastTime) {
		ContentValues values = new ContentValues();  
		values.put(DBBasicWordHelper.TIME, lastTime);
		database.update(DBBasicWordHelper.VOCAB_TABLE,values,
				DBBasicWordHelper.ID + " = ?",
				new String[] { String.valueOf(WordId)});
	}
	
	/**
	 * Overwrites only the Note column; no row changes when the Id is absent.
	 */
	public void updateNote(int WordId, String note) {
		ContentValues values = new ContentValues();  
		values.put(DBBasicWordHelper.NOTE, note);
		database.update(DBBasicWordHelper.VOCAB_TABLE,values,
				DBBasicWordHelper.ID + " = ?",
				new String[] { String.valueOf(WordId)});
	}

	



}
