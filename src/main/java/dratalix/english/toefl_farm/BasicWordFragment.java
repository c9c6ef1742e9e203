/*
 * Shows one vocabulary card: the word, its index, and pronunciation, with meaning, example,
 * Vietnamese text and note hidden until the card is tapped. The constructor reads the word's row
 * once and formats the text fields. onCreateView wires the taps for revealing the card, speech,
 * adding a note and blacklisting. The cursor and data source opened here are shared by those
 * handlers and closed in onDestroy. Instance state carries the formatted texts so a page rebuilt
 * through the empty constructor can reopen its word.
 */
package dratalix.english.toefl_farm;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bradadex.english.db.DBBasicWordSource;

@SuppressLint("ValidFragment") 
public class BasicWordFragment extends Fragment{
	
	/**
	 * Start as empty strings, so when no row matches the word they stay blank instead of null.
	 */
	String meaning="", example="", word="", pronun="", vietnamese="", note="";
	Context context;
	DBBasicWordSource dataSource;
	private Cursor wordCursor;
	int status, position;
	public BasicWordFragment(){
	}

	
	/**
	 * Does all of its database reading here, before any view exists, and keeps the cursor open for
	 * the click handlers.
	 */
	public BasicWordFragment(Context context, int status, int position, String word) {
		super();
		this.context = context;
		this.word = word;
		this.status = status;
		this.position = position;
		dataSource = new DBBasicWordSource(context);
		wordCursor = dataSource.getSingleWord(word);
		if(wordCursor.moveToFirst()){
			meaning = wordCursor.getString(wordCursor.getColumnIndex("Meaning"));
			// The stored text uses '#' where a comma is shown; the same swap runs on the example,
			// pronunciation and Vietnamese fields.
			meaning = meaning.replace("#", ",");
			example = wordCursor.getString(wordCursor.getColumnIndex("Example"));
			example = example.replace("#", ",");
			pronun = wordCursor.getString(wordCursor.getColumnIndex("Pronun"));
			String type = wordCursor.getString(wordCursor.getColumnIndex("Type"));
			pronun = pronun.replace("#", ",");
			// The word type goes in front, so type "n" and pronunciation "x" give "(n)  x".
			pronun = "(" + type+ ")  " + pronun;
			vietnamese =  wordCursor.getString(wordCursor.getColumnIndex("Vietnamese"));
			vietnamese = vietnamese.replace("#", ",");
			note = wordCursor.getString(wordCursor.getColumnIndex("Note"));
		}
		// A note column holding the text "null" counts as no note; the red label is still kept, so
		// the note view shows only "Note:".
		if(!note.equalsIgnoreCase("null")) note = "<font color=#cc0029> Note: </font>" + note;
		else note = "<font color=#cc0029> Note: </font>";
		
		// Unlike the note, a missing Vietnamese text leaves the view blank, with no marker.
		if(!vietnamese.equalsIgnoreCase("null")) vietnamese = "<font color=#cc0029> * </font>" + vietnamese;
		else vietnamese = "";
	}

	@SuppressLint("NewApi") 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		 View v = inflater.inflate(R.layout.word_layout, container, false);
		 
		 final TextView tv_word = (TextView) v.findViewById(R.id.tv_word);
		 tv_word.setText(word);
		
		 TextView tv_index = (TextView) v.findViewById(R.id.tv_index);
		 // Position 0 with a total of 20 shows "1/20"; the total comes from the adapter's static
		 // count.
		 tv_index.setText((position+1) + "/" + BasicWordAdapter.count);
		 
		 TextView tv_pronun = (TextView) v.findViewById(R.id.tv_pronun);
		 tv_pronun.setText(pronun);
		 
		 final TextView tv_note= (TextView) v.findViewById(R.id.tv_note);
		 tv_note.setText(Html.fromHtml(note));
		 tv_note.setVisibility(View.INVISIBLE);
		 
		 Button bt_add_note = (Button) v.findViewById(R.id.bt_add_note);
		 bt_add_note.setText("Add my note");
		 // setAlpha exists only from API 11, so older devices show the button fully opaque.
		 if(Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1){
			 bt_add_note.setAlpha(0.5f);
		 }
		 bt_add_note.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(context);
				dialog.setContentView(R.layout.add_note_dialog);
				dialog.setTitle("Add note");
				final EditText et_note = (EditText) dialog.findViewById(R.id.et_note);
			    /* remove border */
				et_note.setBackgroundDrawable(null);
				// The red note label is exactly 34 characters, so substring(34) leaves only the
				// user's text; a note with no text is exactly 34 long and opens an empty editor.
				if(note.length()>34) et_note.setText(note.substring(34));
				Button bt_cancel = (Button) dialog.findViewById(R.id.bt_add_note_cancel);
				bt_cancel.setText("CANCEL");
				bt_cancel.setBackgroundColor(Color.TRANSPARENT);
				bt_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				Button bt_ok = (Button) dialog.findViewById(R.id.bt_add_note_ok);
				bt_ok.setText("SAVE");
				bt_ok.setBackgroundColor(Color.TRANSPARENT);
				bt_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String note = et_note.getText().toString();
						// An empty entry saves nothing and just closes the dialog.
						if(note.length()>0){
							// The shared cursor and data source are closed and reopened before the
							// Id is read, so the update runs on a fresh connection.
							wordCursor.close();
							dataSource.close();
							dataSource = new DBBasicWordSource(context);
							wordCursor = dataSource.getSingleWord(word);
							if(wordCursor.moveToFirst()){
								int id = wordCursor.getInt(wordCursor.getColumnIndex("Id"));
								dataSource.updateNote(id, note);
								BasicWordViewActivity.wordAdapter.notifyDataSetChanged();
							}
							// Rebuilt with the same red label the constructor uses, so the card
							// shows the new note at once.
							tv_note.setText(Html.fromHtml("<font color=#cc0029> Note: </font>" + note));
						}
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		    	
		});
		 
		 final TextView tv_meaning = (TextView) v.findViewById(R.id.tv_meaning);
		 String mark = " <font color=#cc0029> # </font> ";
		 // Each ';' starts a new line with a red '#' marker: "a;b" becomes mark + "a<br/>" + mark
		 // + "b".
		 meaning = meaning.replace(";", "<br/>"+mark);
		 tv_meaning.setText(Html.fromHtml(mark + meaning));
		 // The meaning, Vietnamese, example and note views all start hidden and are shown only by
		 // tapping the card.
		 tv_meaning.setVisibility(View.INVISIBLE);
		
		 final TextView tv_vietnamese = (TextView) v.findViewById(R.id.tv_vietnamese);
		 tv_vietnamese.setText(Html.fromHtml(vietnamese));
		 tv_vietnamese.setVisibility(View.INVISIBLE);
		 
		
		 final TextView tv_example = (TextView) v.findViewById(R.id.tv_example);
		 tv_example.setText(Html.fromHtml("<font color=#cc0029> Ex: </font>" + example));
		 tv_example.setVisibility(View.INVISIBLE);
		
		 
		 final ImageView iv_question = (ImageView) v.findViewById(R.id.iv_question);
		 iv_question.setImageResource(R.drawable.question);
		 
		 ImageView iv_sound = (ImageView) v.findViewById(R.id.iv_sound);
		 iv_sound.setImageResource(R.drawable.sound);
		 iv_sound.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speakOut(tv_word.getText().toString());				
			}
		 });
		 ImageView iv_skull = (ImageView) v.findViewById(R.id.iv_skull);
		 iv_skull.setImageResource(R.drawable.skull);
		 iv_skull.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(context);
				dialog.setContentView(R.layout.add_black_list_dialog);
				dialog.setTitle("Blacklist");
				Button bt_cancel = (Button) dialog.findViewById(R.id.bt_black_list_cancel);
				bt_cancel.setText("No");
				bt_cancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				Button bt_ok = (Button) dialog.findViewById(R.id.bt_black_list_ok);
				bt_ok.setText("Yes");
				bt_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// This handler opens a fresh data source and cursor for the word and keeps
						// them in the shared fields, which onDestroy later closes.
						dataSource = new DBBasicWordSource(context);
						wordCursor= dataSource.getSingleWord(word);
						if(wordCursor.moveToFirst()){
							int id = wordCursor.getInt(wordCursor.getColumnIndex("Id"));
							// Choosing Yes stores status 5 for the word, and then the list adapter
							// held by BasicWordActivity is told to refresh.
							dataSource.updateStatus(id, 5);
							BasicWordActivity.adapter.notifyDataSetChanged();
						}
						dialog.dismiss();
					}
				});
				dialog.show();
				
			}
		 });
		 
		 View view_word = v.findViewById(R.id.view_word);
		 view_word.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The question icon's visibility serves as the card's state: when it is GONE the
				// answer is showing, so a tap hides the answer again.
				if(iv_question.getVisibility()==View.GONE){
					 iv_question.setVisibility(View.VISIBLE);
					 tv_meaning.setVisibility(View.INVISIBLE);
					 tv_note.setVisibility(View.INVISIBLE);
					 tv_example.setVisibility(View.INVISIBLE); 
					 tv_vietnamese.setVisibility(View.INVISIBLE);
				}
				else{
					speakOut(tv_word.getText().toString());
					iv_question.setVisibility(View.GONE);
					tv_meaning.setVisibility(View.VISIBLE);
					tv_example.setVisibility(View.VISIBLE);
					tv_vietnamese.setVisibility(View.VISIBLE);
					tv_note.setVisibility(View.VISIBLE);
					
					// Revealing the answer is what counts as a review; hiding the answer never
					// touches the database.
					if(wordCursor.moveToFirst()){
						int id = wordCursor.getInt(wordCursor.getColumnIndex("Id"));
						int count = wordCursor.getInt(wordCursor.getColumnIndex("Count"));
						int last_time  = wordCursor.getInt(wordCursor.getColumnIndex("Time"));
						// two-hour slots since 2014-01-01 UTC
						int current_time = (int) (( System.currentTimeMillis() - 1388534400000d)/DateUtils.HOUR_IN_MILLIS/2);
						Log.wtf("Time:", current_time + "  " + last_time);
						// The stored slot and count change at most once per two-hour slot, and
						// never when status is 0, the lesson mode.
						if(current_time!=last_time&&status!=0){
							dataSource.updateLastTime(id, current_time);
							dataSource.updateCount(id, count);
							// The list item shows count+1 unless count%5 is 4: count 3 sets it to
							// 4, count 4 leaves it unchanged.
							if(count%5!=4){
								BasicWordListActivity.adapter.setCountItem(position, count+1);
							}
						}
					}
				}
			}
		 });
		 return v;
	 }

	 

	// The system recreates a saved page through the empty constructor: the page takes back its
	// word and texts, and opens its word again.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null context means the page came through the empty constructor, so the texts must come
		// back from the saved bundle.
		if(context == null && savedInstanceState != null){
			context = getActivity();
			status = savedInstanceState.getInt("status");
			position = savedInstanceState.getInt("position");
			word = savedInstanceState.getString("word");
			meaning = savedInstanceState.getString("meaning");
			example = savedInstanceState.getString("example");
			pronun = savedInstanceState.getString("pronun");
			vietnamese = savedInstanceState.getString("vietnamese");
			note = savedInstanceState.getString("note");
			dataSource = new DBBasicWordSource(context);
			wordCursor = dataSource.getSingleWord(word);
		}
	}

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("status", status);
        outState.putInt("position", position);
        outState.putString("word", word);
        outState.putString("meaning", meaning);
        outState.putString("example", example);
        outState.putString("pronun", pronun);
        outState.putString("vietnamese", vietnamese);
        outState.putString("note", note);
    }

	@Override
	public void onDestroy() {
		// Closes the cursor and data source that the constructor or onCreate opened, together with
		// any that the note or blacklist handlers reopened into the same fields.
		wordCursor.close();
		dataSource.close();
		super.onDestroy();
	}
	/*------------------TTS------------------*/
	private void speakOut(String text)
    {
        // Uses the TextToSpeech instance held statically by BasicWordViewActivity; QUEUE_FLUSH
        // drops any speech still pending, so rapid taps say only the latest word.
        BasicWordViewActivity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
