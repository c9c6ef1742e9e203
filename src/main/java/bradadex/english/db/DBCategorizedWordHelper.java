package bradadex.english.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Same copy-from-assets scheme as the basic helper, for the categorized word file.
 */
public class DBCategorizedWordHelper extends SQLiteOpenHelper{

	//File name of the bundled database
	public static final String DB_NAME = "categorizedword.sqlite"; 

	public static final String VOCAB_TABLE = "words_by_categories"; 

	private SQLiteDatabase myDataBase; 

	private final Context myContext;

	//column name
	public static final String ID              = "Id";
	public static final String WORD            = "Word";
	public static final String TYPE            = "Type";
	public static final String MEANING         = "Meaning";
	public static final String EXAMPLE         = "Example";
	public static final String CATEGORY         = "Category";
	public static final String NOTE            = "Note";

	public DBCategorizedWordHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;		
	}	

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException {

		// Only file presence is checked. An existing file, whatever it holds, is never replaced by
		// the asset.
		boolean dbExist = checkDataBase();

		if(dbExist) {
			//do nothing - database already exist
		} 
		else{
			//By calling this method and empty database will be created into the default system path
			//of your application so we are gonna be able to overwrite that database with our database.
			this.getReadableDatabase();

			// Closed before the file is overwritten.
			close();

			try {

				copyDataBase();

			} catch (IOException e) {
				// An Error escapes callers that only catch IOException.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	//Check if the database exist to avoid re-copying the file each time you open the application
	@SuppressLint("SdCardPath")
	private boolean checkDataBase(){
		File f = myContext.getDatabasePath(DB_NAME);
		if (f.exists()) {
			return true;
		}
		return false;
	}

	//Copies your database from your local assets-folder to the just created empty database in the
	//system folder, from where it can be accessed and handled.
	//This is done by transferring byte stream.
	@SuppressLint("SdCardPath")
	private void copyDataBase() throws IOException{

		//Open your local db as the input stream
		InputStream mInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = myContext.getDatabasePath(DB_NAME).getPath();

		//Open the empty db as the output stream
		OutputStream mOutput = new FileOutputStream(outFileName);

		//transfer bytes from the inputfile to the outputfile
		byte[] mBuffer = new byte[1024];
		int mLength;
		// Copies in 1 KB blocks until read returns -1.
		while ((mLength = mInput.read(mBuffer))>0)
		{
			mOutput.write(mBuffer, 0, mLength);
		}

		//Close the streams
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	@SuppressLint("SdCardPath")
	public boolean openDataBase() throws SQLException{

		//Open the database
		String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		// Creates an empty file if none exists. Returns true whenever no exception was thrown.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);

		return myDataBase != null;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
