package bradadex.english.db;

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
 * Opens a prebuilt SQLite file shipped in assets instead of building a schema. onCreate and
 * onUpgrade are empty, so every table comes from the bundled file.
 */
public class DBBasicWordHelper extends SQLiteOpenHelper{

	//File name of the bundled database
	public static final String DB_NAME = "toefl.sqlite"; 

	public static final String VOCAB_TABLE = "toefl"; 

	private SQLiteDatabase myDataBase; 

	private final Context myContext;

	//column name
	public static final String ID              = "Id";
	public static final String WORD            = "Word";
	public static final String PRONUNCIATION   = "Pronun";
	public static final String TYPE            = "Type";
	public static final String MEANING         = "Meaning";
	public static final String EXAMPLE         = "Example";
	public static final String VIETNAMESE      = "Vietnamese";
	public static final String WORDSTATUS      = "WordStatus";
	public static final String TREESTATUS      = "TreeStatus";
	public static final String LESSON          = "Lesson";
	public static final String COUNT           = "Count";
	public static final String TIME            = "Time";
	public static final String NOTE            = "Note";

	public DBBasicWordHelper(Context context) {
		// With onUpgrade empty, raising this version number changes no tables or rows.
		super(context, DB_NAME, null, 1);
		this.myContext = context;		
	}	

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException {

		// The check is by file presence only. Any file already at the path is kept as is, and the
		// asset is never copied over it again.
		boolean dbExist = checkDataBase();

		if(dbExist) {
			//do nothing - database already exist
		} 
		else{
			//By calling this method and empty database will be created into the default system path
			//of your application so we are gonna be able to overwrite that database with our database.
			this.getReadableDatabase();

			// The connection is released before the file is overwritten underneath it.
			close();

			try {

				copyDataBase();

			} catch (IOException e) {
				// Thrown as an Error, not an IOException, so callers catching IOException do not
				// catch a failed copy.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	//Check if the database exist to avoid re-copying the file each time you open the application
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
		// read returns -1 at end of stream, which ends the loop.
		while ((mLength = mInput.read(mBuffer))>0)
		{
			mOutput.write(mBuffer, 0, mLength);
		}

		//Close the streams
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	public boolean openDataBase() throws SQLException{

		//Open the database
		String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		// CREATE_IF_NECESSARY makes an empty file if none exists. The method returns true whenever
		// openDatabase returns without throwing.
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
