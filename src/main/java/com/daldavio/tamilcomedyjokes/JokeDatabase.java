/*
 * Gives the app read access to a prebuilt SQLite file shipped in the assets: construction deletes
 * any copy in the app's database directory and copies the asset over it byte for byte. Queries
 * then open that file directly with SQLiteDatabase.openDatabase rather than through the helper,
 * store each handle in the public database field, and return the Cursor to the caller. The
 * helper's onCreate and onUpgrade do nothing, so the table layout comes only from the asset.
 */
package com.daldavio.tamilcomedyjokes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JokeDatabase  extends SQLiteOpenHelper {
    /**
     * Replaced in the constructor by the parent directory of the real database file plus a
     * trailing slash, which the path joins below rely on.
     */
    private static String databasePath="/data/data/com.example.tamilcomedyjokes/databases/";
    private static String databaseName="tamiljokes.sqlite";
    public SQLiteDatabase database;
    private Context context;

    public JokeDatabase (Context context) {
        super(context, databaseName, null, 1);
        this.context = context;
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        // An existing copy is always replaced with the one bundled in the assets.
        if(databaseExists()) {

            System.out.println("Database exists");
            recreateDatabase();
        }
        else {
            System.out.println("Database doesn't exist");
            prepareDatabase();
        }

    }
    private void recreateDatabase() {
        // Deleting first makes databaseExists() false, so prepareDatabase() goes on to copy the
        // asset.
        context.deleteDatabase(databaseName);
        prepareDatabase();
    }

    private boolean databaseExists() {
        try {
            String databaseFullPath = databasePath + databaseName;
            File databaseFile = new File(databaseFullPath);

            return databaseFile.exists();

        } catch(SQLiteException e) {
            System.out.println("Database doesn't exist");
            return false;
        }
    }

    private void copyDatabaseFromAssets() throws IOException {

        InputStream databaseInputStream = context.getAssets().open(databaseName);

        String databaseOutputFile = databasePath + databaseName;

        OutputStream databaseOutputStream = new FileOutputStream(databaseOutputFile);

        byte[] buffer = new byte[1024];

        int bytesRead;

        // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written as
        // 1024, 1024 and 452 bytes.
        while((bytesRead = databaseInputStream.read(buffer)) > 0) {

            databaseOutputStream.write(buffer, 0, bytesRead);

        }

        databaseOutputStream.flush();
        databaseOutputStream.close();
        databaseInputStream.close();
    }

    public Cursor getJokesByType(String category) {
        // Each call opens a new handle and replaces the field, so close() only closes the one from
        // the latest query.
        database = SQLiteDatabase.openDatabase(databasePath + databaseName, null,
                SQLiteDatabase.OPEN_READWRITE);
        String queryString = "Select * from " + "jokelist" + " where " + "type" + " = ?";
        // The category is bound to the placeholder rather than joined into the SQL; the caller
        // owns the returned cursor and closes it.
        Cursor cursor = database.rawQuery(queryString, new String[]{String.valueOf(category)});
        return cursor;
    }
    public void prepareDatabase() {

        if(databaseExists()) {
            System.out.println(" Database exists.");
        }
        else {
            // Opening through the helper creates the database file and its directory, so the
            // FileOutputStream below has a place to write; the copy then overwrites that file.
            this.getReadableDatabase();


            try {

                copyDatabaseFromAssets();
            } catch(IOException e) {
                // The checked IOException becomes an Error, which propagates out of the
                // constructor.
                throw new Error("Error copying database");
            }
        }
    }

    public Cursor getJokeTypes() {
        database = SQLiteDatabase.openDatabase(databasePath + databaseName, null,
                SQLiteDatabase.OPEN_READWRITE);
        String queryString="select DISTINCT type from jokelist";
        Cursor cursor = database.rawQuery(queryString, null);
        return cursor;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();

    }
}
