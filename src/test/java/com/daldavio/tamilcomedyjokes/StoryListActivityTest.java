/*
 * Checks the list of one type's jokes, opened with "Doctor Jokes" as its "cat" extra. It titles
 * itself with the type and lists joke titles in the store's order. It opens the tapped joke in the
 * reader and finishes on up.
 */
package com.daldavio.tamilcomedyjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class StoryListActivityTest {

    private StoryListActivity activity;

    @Before
    public void openDoctorJokes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryListActivity.class)
                .putExtra("cat", "Doctor Jokes");
        activity = Robolectric.buildActivity(StoryListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheTypesTitlesAndOpensTheTappedJoke() {
        assertEquals("Doctor Jokes", activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(R.id.cat);
        // Two titles, in the same order the store returns for this type.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Eye test", list.getAdapter().getItem(0));
        assertEquals("Fever", list.getAdapter().getItem(1));

        // Lays out the rows so getChildAt(1) has a view to click.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadStoryActivity.class.getName(), started.getComponent().getClassName());
        // For the reader, "cat" holds the joke's title rather than its type, and "text" holds only
        // the body without the title.
        assertEquals("Fever", started.getStringExtra("cat"));
        assertEquals("Patient: Doctor, my fever comes only at night.\nDoctor: Then sleep in the day.",
                started.getStringExtra("text"));
    }

    @Test
    public void upGoesBack() {
        // Up is handled by finishing this screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
