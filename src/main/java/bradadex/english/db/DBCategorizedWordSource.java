/*
 * Gives access to the bundled categorized word table. Construction copies the asset database into
 * place if it is absent and opens one writable handle that all queries share. Lookups filter by
 * category, word text or Id and return Cursors for the caller to close, while the count methods
 * close their own cursors. updateNote is the only write.
 */
package bradadex.english.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class DBCategorizedWordSource {
	public  DBCategorizedWordSource (Context context) {
		dbHelper = new DBCategorizedWordHelper(context);
		try {
			// The copy has to happen before open so the handle sees the bundled rows; if an
			// IOException escapes, open is skipped and database stays unset.
			dbHelper.createDataBase();
			open();
		}catch (IOException e) {        
			e.printStackTrace();
		}       
	}
	// set up a SQLiteOpenHelper object and a String[] that will hold all available column for the table
	private SQLiteDatabase database;
	private DBCategorizedWordHelper dbHelper;
	private String[] vocabColumns = {
			DBCategorizedWordHelper.ID, 
			DBCategorizedWordHelper.WORD, 
			DBCategorizedWordHelper.TYPE,
			DBCategorizedWordHelper.MEANING, 
			DBCategorizedWordHelper.EXAMPLE,
			DBCategorizedWordHelper.CATEGORY,
			DBCategorizedWordHelper.NOTE
	}; 

	public void close() {
		dbHelper.close();
	}

	public void open () throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	// Get the total number of words
	public int getWordCount() {             
		return (int) DatabaseUtils.queryNumEntries(database, DBCategorizedWordHelper.VOCAB_TABLE);
	}
	
	/**
	 * The category is bound as a parameter, and String.valueOf binds a null category as the text
	 * "null".
	 */
	public int getWordCountByCategory(String category) {             
		Cursor mCursor = database.query (DBCategorizedWordHelper.VOCAB_TABLE,                                                       
				vocabColumns, 
				DBCategorizedWordHelper.CATEGORY + " = ?", 
				new String[] { String.valueOf(category) },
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
		// wordID must include its own parentheses, e.g. "(4,5)" gives Id IN(4,5).
		Cursor mCursor = database.query (DBCategorizedWordHelper.VOCAB_TABLE,                                                       
				vocabColumns, 
				DBCategorizedWordHelper.ID +" IN" + wordID, 
				null,
				null, 
				null, 
				null
				);                      
		return mCursor;
	}

	public Cursor getWordByCategory(String category) {
		Cursor mCursor = database.query (DBCategorizedWordHelper.VOCAB_TABLE,                                                         
				vocabColumns, 
				DBCategorizedWordHelper.CATEGORY + " = ?", 
				new String[] { String.valueOf(category) },
				null, 
				null, 
				null
				);       
		return mCursor;
	}


	// get detail of a single word
	public Cursor getSingleWord(String word) {
		// The match is plain text equality, so case and spacing must agree with the stored Word.
		Cursor mCursor = database.query (DBCategorizedWordHelper.VOCAB_TABLE,                                                         
				vocabColumns, 
				DBCategorizedWordHelper.WORD + " = ?", 
				new String[] { String.valueOf(word) },
				null, 
				null, 
				null
				);          
		return mCursor;
	}    

	public Cursor getSingleWord(int WordId) {

		Cursor mCursor = database.query (DBCategorizedWordHelper.VOCAB_TABLE,                                                         
				vocabColumns, 
				DBCategorizedWordHelper.ID + " = " + WordId,
				null,
				null, 
				null, 
				null
				);          

		return mCursor;
	} 
	
	/**
	 * Overwrites Note for the row with that Id; no row changes when the Id is absent.
	 */
	public void updateNote(int WordId, String note) {
		ContentValues values = new ContentValues();  
		values.put(DBCategorizedWordHelper.NOTE, note);
		database.update(DBCategorizedWordHelper.VOCAB_TABLE,values,
				DBCategorizedWordHelper.ID + " = ?",
				new String[] { String.valueOf(WordId)});
	}

}
