/*
 * Opens a ViewPager whose page count is read from the database: the number of words with the given
 * status, or, for status 0, the number of words in the given lesson. It starts on the page in the
 * "position" extra. The adapter and the text-to-speech engine are kept in static fields; the
 * engine is created before the adapter and shut down in onDestroy.
 */
package dratalix.english.toefl_farm;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.Locale;

import bradadex.english.db.DBBasicWordSource;

/**
 * Pages through the words of a status, or of a lesson when the status is 0.
 */
public class BasicWordViewActivity extends FragmentActivity implements TextToSpeech.OnInitListener {
	public static BasicWordAdapter wordAdapter;
	public static TextToSpeech tts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_view_layout);
		int status = getIntent().getIntExtra("status", 0);
		int lesson = getIntent().getIntExtra("lesson", 0);
		DBBasicWordSource dataSource = new DBBasicWordSource(this);
		// The source is closed as soon as the count is read; the adapter receives only the count,
		// status and lesson.
		int count = status != 0 ? dataSource.getWordCount(status) : dataSource.getWordCountByLesson(lesson);
		dataSource.close();
		tts = new TextToSpeech(this, this);
		wordAdapter = new BasicWordAdapter(this, getSupportFragmentManager(), count, status, lesson);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(wordAdapter);
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	@Override
	public void onInit(int result) {
		// The language is set only after a successful init.
		if (result == TextToSpeech.SUCCESS) tts.setLanguage(Locale.US);
	}

	@Override
	protected void onDestroy() {
		tts.shutdown();
		super.onDestroy();
	}
}
