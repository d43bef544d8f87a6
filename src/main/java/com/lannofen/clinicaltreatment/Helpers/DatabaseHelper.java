/*
 * Builds a SQLite table of diseases the first time the database is opened and answers name
 * searches with a list of Diseases, sorted by name. SQLiteOpenHelper calls onCreate only when
 * diseases.db does not yet exist, so the raw resource is read once per install. Later changes to
 * the resource reach an existing database only through a new version number.
 */
package com.lannofen.clinicaltreatment.Helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lannofen.clinicaltreatment.Models.Diseases;
import com.lannofen.clinicaltreatment.R;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * The diseases table, created and filled from res/raw/diseases.txt, one "name|treatment" per line.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    Context context;

    public DatabaseHelper(Context context) {
        // The database is the file diseases.db at version 1, and the null selects the default
        // cursor factory.
        super(context, "diseases.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE diseases (name TEXT, treatment TEXT)");
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.diseases), "UTF-8");
        while (scanner.hasNextLine()) {
            // The split limit of 2 keeps everything after the first bar in the treatment, so
            // "Asthma|Rest|fluids" stores name "Asthma" and treatment "Rest|fluids". Both values
            // are bound as arguments, so quotes in the text need no escaping.
            db.execSQL("INSERT INTO diseases (name, treatment) VALUES (?, ?)", scanner.nextLine().split("\\|", 2));
        }
        scanner.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Diseases> searchDiseases(String text) {
        ArrayList<Diseases> list = new ArrayList<>();
        // The text is wrapped in % on both sides, so it matches anywhere in the name, and SQLite's
        // LIKE ignores case for ASCII letters. "DIAB" therefore finds "Type 1 diabetes", and empty
        // text becomes "%%", which matches every row.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name, treatment FROM diseases WHERE name LIKE ? ORDER BY name",
                new String[]{"%" + text + "%"});
        while (cursor.moveToNext()) {
            list.add(new Diseases(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }
}
