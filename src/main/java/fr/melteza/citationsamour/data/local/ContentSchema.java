/*
 * Creates the SQLite content table and migrates older databases to the current column set.
 * createTable sets up a fresh database with its full column list, while upgrade adds columns step
 * by step to databases created at earlier versions. The projection and columns arrays list the
 * same four names.
 */
package fr.melteza.citationsamour.data.local;

import android.database.sqlite.SQLiteDatabase;

public class ContentSchema {

    /**
     * Default projection of the content table
     */
    public static final String[] projection = new String[]{
            "_id",
            "id",
            "text",
            "favorite"
    };

    /**
     * Columns of the content table
     */
    public static final String[] columns = new String[]{
            "_id",
            "id",
            "text",
            "favorite"
    };

    /**
     * Create the content table if it does not exist
     */
    public static void createTable(SQLiteDatabase db) {
        // ON CONFLICT REPLACE makes an insert with an existing id delete the old row and insert a
        // new one, so that row gets a new _id and any column not supplied, such as favorite, falls
        // back to its default.
        final String createQuery =
                "create table if not exists content(" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
                        "id INTEGER NOT NULL UNIQUE, " +
                        "text tinytext NOT NULL," +
                        "author tinytext default NULL," +
                        "favorite INTEGER NOT NULL default 0," +
                        "like INTEGER NOT NULL default 0," +
                        "UNIQUE (id) ON CONFLICT REPLACE);";
        // Because of "if not exists", calling this on a database that already has the table does
        // nothing.
        db.execSQL(createQuery);
    }

    /**
     * Update table schema
     */
    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        /**
         * Version 2
         */
        if (oldVersion < 2) {
            // The version checks are separate ifs rather than else-ifs, so they add up: an
            // oldVersion of 1 runs this block and then the version 3 block, adding author, rate
            // and like in that order.
            db.execSQL("ALTER TABLE content ADD COLUMN author tinytext DEFAULT NULL");
            db.execSQL("ALTER TABLE content ADD COLUMN rate INTEGER DEFAULT NULL");
        }

        /**
         * Version 3
         */
        if (oldVersion < 3) {
            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given;
            // DEFAULT 0 also fills existing rows with 0.
            db.execSQL("ALTER TABLE content ADD COLUMN like INTEGER NOT NULL DEFAULT 0");
        }

    }

}
