/*
 * Checks the single-joke reader. It shows the joke from its "text" extra, with the "cat" extra as
 * title. It shares the joke through a chooser and finishes on up or back.
 */
package com.daldavio.tamilcomedyjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ReadStoryActivityTest {

    /**
     * Each call builds a new reader with the same joke and title, run through create, start and
     * resume.
     */
    private static ReadStoryActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadStoryActivity.class)
                .putExtra("text", "Why did the dosa go to school?").putExtra("cat", "Dosa");
        return Robolectric.buildActivity(ReadStoryActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheJokeAndSharesItWithTheStoreLink() {
        ReadStoryActivity activity = open();
        assertEquals("Why did the dosa go to school?", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals("Dosa", activity.getSupportActionBar().getTitle());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share is wrapped in a chooser, so the real send intent is read from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Dosa", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text is the joke followed directly by the download line and store link, with
        // no space between them: "school?" runs straight into "Download".
        assertEquals("Why did the dosa go to school?Download our App to Read More Jokes "
                        + "https://play.google.com/store/apps/details?id=com.example.tamilcomedyjokes",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upAndBackFinishTheReader() {
        ReadStoryActivity activity = open();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        // A fresh reader is needed because the first is already finishing, so back is tested on
        // its own.
        activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
