package com.cyrodex.recipes.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.cyrodex.recipes.model.eggtimer.TimerEntity;
import com.cyrodex.recipes.utils.Utils;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Every lifecycle callback sets this field. addMissingFavoriteColumns runs against it, so it must be
     * assigned before that call.
     */
    public SQLiteDatabase db = null;

    public interface TimerEntitySchema {
        String TABLE_NAME = "EggTimerTable";
        String ID = "id";
        String ELAPSED_TIME_MS = "milis";
        String BASE_TIME_MS = "defaultMilis";
        String NAME = "name";
    }

    public static abstract class ShoppingListItemSchema {
        public static final String TABLE_NAME = "ShoppingListItemTable";
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String PICTURE_URL = "pictureUrl";
        public static final String RECIPE_ID = "recipeId";
        public static final String INGREDIENTS = "ingredients";
    }

    public static abstract class FavoriteSchema {
        public static final String TABLE_NAME = "Favorite";
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String PICTURE_URL = "pictureUrl";
        public static final String RECIPE_ID = "recipeId";
        public static final String RECIPE_URL = "recipeUrl";
        public static final String PDF = "pdf";
        public static final String VIDEO_COUNT = "videoCount";
        public static final String TITLE = "title";
        public static final String DIFFICULTY = "difficulty";
        public static final String PREPARATION = "preparation";
        public static final String VIDEO_RECIPE = "videoRecipe";
    }

    public DatabaseHelper(Context context, String name, int version) {
        // The null argument selects the default cursor factory. The file is not opened here but on
        // the first call that asks for a database.
        super(context, name, null, version);
    }

    public SQLiteDatabase getDatabase() {
        // The first call opens the file and may run onCreate or onUpgrade on the calling thread.
        return getWritableDatabase();
    }

    /**
     * ALTER statements for the five Favorite columns that older schemas lack. SQLite rejects ADD
     * COLUMN for a column that already exists, which is why addMissingFavoriteColumns checks
     * before running each one.
     */
    public final String DATABASE_ALTER_PDF = "ALTER TABLE " + FavoriteSchema.TABLE_NAME + " ADD COLUMN " + FavoriteSchema.PDF + " TEXT";
    public final String DATABASE_ALTER_TITLE = "ALTER TABLE " + FavoriteSchema.TABLE_NAME + " ADD COLUMN " + FavoriteSchema.TITLE + " TEXT";
    public final String DATABASE_ALTER_DIFFICULTY = "ALTER TABLE " + FavoriteSchema.TABLE_NAME + " ADD COLUMN " + FavoriteSchema.DIFFICULTY + " INTEGER";
    public final String DATABASE_ALTER_PREPARATION = "ALTER TABLE " + FavoriteSchema.TABLE_NAME + " ADD COLUMN " + FavoriteSchema.PREPARATION + " INTEGER";
    public final String DATABASE_ALTER_VIDEO_COUNT = "ALTER TABLE " + FavoriteSchema.TABLE_NAME + " ADD COLUMN " + FavoriteSchema.VIDEO_COUNT + " INTEGER";

    @Override
    public void onCreate(SQLiteDatabase database) {
        db = database;
        Log.d("SQLite","onCreate");
        createEggTimerTable(database);
        createShoppingListTable(database);
        // create favorite table
        createFavoriteTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        db = database;
        Log.d("Database", "Upgrade: " + oldVersion + " -> " + newVersion);

        // A database below version 12 has none of the five columns. For oldVersion 11 both blocks
        // run: this one adds the columns, and the next one finds all five in the schema text and
        // adds nothing.
        if (oldVersion < 12) {
            Log.d("Database", "Upgrading... : " + oldVersion + " -> " + newVersion);
            database.execSQL(DATABASE_ALTER_PDF);
            database.execSQL(DATABASE_ALTER_TITLE);
            database.execSQL(DATABASE_ALTER_DIFFICULTY);
            database.execSQL(DATABASE_ALTER_PREPARATION);
            database.execSQL(DATABASE_ALTER_VIDEO_COUNT);
        }

        if (oldVersion < 17)
        {
            // Adds only the columns missing from the current table. addMissingFavoriteColumns uses the db
            // field, which is assigned above. A missing table yields a message that names no
            // column, so every ALTER would run.
            addMissingFavoriteColumns(getTableSchema(database, FavoriteSchema.TABLE_NAME));
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);

        this.db = db;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        db = database;
        if (!Utils.hasJellyBean() && !database.isReadOnly()) {
            // Enable foreign key constraints on lower APIs
            database.execSQL("PRAGMA foreign_keys = ON;");
        }
    }

    public void dropDatabase(SQLiteDatabase database) {
        // Drop Database
        database.execSQL("DROP TABLE IF EXISTS " + TimerEntitySchema.TABLE_NAME);
        // IF EXISTS lets each drop succeed when the table is absent. The tables are not recreated
        // here.
        database.execSQL("DROP TABLE IF EXISTS " + ShoppingListItemSchema.TABLE_NAME);
        database.execSQL("DROP TABLE IF EXISTS " + FavoriteSchema.TABLE_NAME);
    }

    /**
     * Method for creation of table and default values
     *
     * @param database SQLiteDatabase
     */
    private void createEggTimerTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE " + TimerEntitySchema.TABLE_NAME + " (" +
                TimerEntitySchema.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                TimerEntitySchema.ELAPSED_TIME_MS + " INTEGER, " +
                TimerEntitySchema.BASE_TIME_MS + " INTEGER, " +
                TimerEntitySchema.NAME + " TEXT" +
                ");");
        // The seed rows are inserted only when the database is first created, so upgrades never
        // add them again.
        persistObject(new TimerEntity(0L, 30000L, ""), database);   //30 sec default
        persistObject(new TimerEntity(0L, 60000L, ""), database);   //1 min default
        persistObject(new TimerEntity(0L, 300000L, ""), database);  //5 min default
    }

    /**
     * The id column is left out, so AUTOINCREMENT assigns it.
     */
    private void persistObject(TimerEntity timerEntity, SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(TimerEntitySchema.ELAPSED_TIME_MS, timerEntity.getElapsedTimeMs());
        contentValues.put(TimerEntitySchema.BASE_TIME_MS, timerEntity.getBaseTimeMs());
        contentValues.put(TimerEntitySchema.NAME, timerEntity.getName());
        database.insert(TimerEntitySchema.TABLE_NAME, null, contentValues);
    }

    private void createShoppingListTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE " + ShoppingListItemSchema.TABLE_NAME + " (" +
                ShoppingListItemSchema.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ShoppingListItemSchema.NAME + " TEXT," +
                ShoppingListItemSchema.PICTURE_URL + " TEXT," +
                ShoppingListItemSchema.RECIPE_ID + " TEXT," +
                ShoppingListItemSchema.INGREDIENTS + " TEXT" +
                ");");
    }

    /**
     * A newly created table already has all five columns that the ALTER strings add.
     */
    private void createFavoriteTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE " + FavoriteSchema.TABLE_NAME + " (" +
                FavoriteSchema.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                FavoriteSchema.NAME + " TEXT," +
                FavoriteSchema.PICTURE_URL + " TEXT," +
                FavoriteSchema.RECIPE_ID + " TEXT," +
                FavoriteSchema.RECIPE_URL + " TEXT," +
                FavoriteSchema.PDF + " TEXT," +
                FavoriteSchema.VIDEO_COUNT + " INTEGER," +
                FavoriteSchema.TITLE + " TEXT," +
                FavoriteSchema.DIFFICULTY + " INTEGER," +
                FavoriteSchema.PREPARATION + " INTEGER," +
                FavoriteSchema.VIDEO_RECIPE + " INTEGER" +
                ");");
    }

    // Adds any Favorite columns missing from the given schema description
    void addMissingFavoriteColumns(String fields)
    {
        // Each test is a substring match on the whole schema text. For example, a line "pdf TEXT"
        // makes the PDF ALTER skip.
        if (!fields.contains(FavoriteSchema.PDF)) {
            db.execSQL(DATABASE_ALTER_PDF);
        }
        if (!fields.contains(FavoriteSchema.TITLE)) {
            db.execSQL(DATABASE_ALTER_TITLE);
        }
        if (!fields.contains(FavoriteSchema.DIFFICULTY)) {
            db.execSQL(DATABASE_ALTER_DIFFICULTY);
        }
        if (!fields.contains(FavoriteSchema.PREPARATION)) {
            db.execSQL(DATABASE_ALTER_PREPARATION);
        }
        if (!fields.contains(FavoriteSchema.VIDEO_COUNT)) {
            db.execSQL(DATABASE_ALTER_VIDEO_COUNT);
        }
    }

    public String getTableSchema(SQLiteDatabase db, String tableName) {
        StringBuilder schemaBuilder = new StringBuilder();
        Cursor cursor = null;

        if (!doesTableExist(db, tableName)) {
            // For a missing table the result is this sentence, not an empty string.
            return "Table does not exist.";
        }

        try {
            // Query to fetch column details
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);

            // Each row of table_info describes one column of the table.
            while (cursor != null && cursor.moveToNext()) {
                // Get all necessary column indices
                int nameIndex = cursor.getColumnIndex("name");
                int typeIndex = cursor.getColumnIndex("type");
                int notNullIndex = cursor.getColumnIndex("notnull");
                int defaultValueIndex = cursor.getColumnIndex("dflt_value");
                int primaryKeyIndex = cursor.getColumnIndex("pk");

                // Only proceed if all indices are valid
                if (nameIndex != -1 && typeIndex != -1 && notNullIndex != -1 &&
                        defaultValueIndex != -1 && primaryKeyIndex != -1) {

                    // Retrieve column details from the cursor
                    String columnName = cursor.getString(nameIndex);
                    String columnType = cursor.getString(typeIndex);
                    int isNotNull = cursor.getInt(notNullIndex);
                    String defaultValue = cursor.getString(defaultValueIndex);
                    int isPrimaryKey = cursor.getInt(primaryKeyIndex);

                    // Build the column definition string
                    schemaBuilder.append(columnName).append(" ")
                            .append(columnType);
                    if (isNotNull == 1) {
                        schemaBuilder.append(" NOT NULL");
                    }
                    if (defaultValue != null) {
                        schemaBuilder.append(" DEFAULT '").append(defaultValue).append("'");
                    }
                    // pk gives a column's 1-based position in the primary key, so only the key's
                    // first column gets the suffix. For example, the Favorite id column prints as
                    // "id INTEGER PRIMARY KEY".
                    if (isPrimaryKey == 1) {
                        schemaBuilder.append(" PRIMARY KEY");
                    }
                    schemaBuilder.append(",\n");
                }
            }

            // Remove the last comma and newline
            if (schemaBuilder.length() > 0) {
                // Drops the trailing ",\n" after the last column. For example, "id INTEGER,\nname
                // TEXT,\n" becomes "id INTEGER,\nname TEXT".
                schemaBuilder.setLength(schemaBuilder.length() - 2);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // An existing table whose rows were all skipped gives an empty string.
        return schemaBuilder.toString();
    }

    public boolean doesTableExist(SQLiteDatabase db, String tableName) {
        Cursor cursor = null;
        try {
            // Query the sqlite_master table to check if the table exists
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
            // The table name is passed as a bound parameter. The method returns true when at least
            // one row matches.
            return cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
