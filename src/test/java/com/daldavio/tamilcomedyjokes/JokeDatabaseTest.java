/*
 * Checks the joke store against a Robolectric application. Asking for one type must return only
 * that type's rows, in a fixed order. Building the store again after its copied file has lost its
 * rows must give back the full set of types.
 */
package com.daldavio.tamilcomedyjokes;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JokeDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void jokesByTypeGiveThatTypeOnly() {
        JokeDatabase database = new JokeDatabase(context);
        Cursor cursor = database.getJokesByType("Doctor Jokes");
        List<String> jokes = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Every row must carry the asked type. Each title and body are joined as "title: body"
            // so the whole result can be compared in one assertion.
            assertEquals("Doctor Jokes", cursor.getString(cursor.getColumnIndex("type")));
            jokes.add(cursor.getString(cursor.getColumnIndex("comedyt")) + ": "
                    + cursor.getString(cursor.getColumnIndex("comedyd")));
        }
        assertEquals(Arrays.asList(
                "Eye test: Doctor: Read the last line.\nPatient: Which chart, doctor? I can't see one.",
                "Fever: Patient: Doctor, my fever comes only at night.\nDoctor: Then sleep in the day."), jokes);
        // An unknown type gives an empty cursor rather than an error.
        assertEquals(0, database.getJokesByType("No Such Jokes").getCount());
    }

    @Test
    public void buildingAgainReplacesAChangedCopy() {
        new JokeDatabase(context).close();
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(
                context.getDatabasePath("tamiljokes.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Emptying the table in the file on disk lets a second construction show whether the rows
        // come back. 3 is the number of types the home screen lists.
        copy.execSQL("delete from jokelist");
        copy.close();

        assertEquals(3, new JokeDatabase(context).getJokeTypes().getCount());
    }
}
