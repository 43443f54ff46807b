/*
 * Keeps a bundled SQLite file in the app's databases folder and runs raw SQL against it. The
 * constructor probes an existing file by reading table "se". It restores the asset copy when that
 * read fails or the file is missing. After a version bump, it also reinserts the Alarm rows that
 * onUpgrade captured. Restoring always goes asset → "tempdaroYab" → "daroYab". The four query
 * helpers take a connection from SQLiteOpenHelper, map rows into model objects, and close the
 * cursor and connection before returning. openDatabase keeps a second, separate connection in
 * database.
 */
package app.cynetia.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Besides naming the helper's database, the same string is the asset name and the target file
     * name in the copy methods.
     */
    private static final String DATABASE_NAME = "daroYab";
    /**
     * Raising this makes the first helper open of an older file call onUpgrade, which starts the
     * alarm carry-over in the constructor.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * This is static and set by each constructor. copyTempDatabase is static too and builds its
     * paths from it, so a helper must have been constructed first. The value ends with a slash.
     */
    public static String dataDirPath = "";
    public final Context context;
    /**
     * This connection is opened by openDatabase and closed by close(). The query helpers do not
     * use it.
     */
    public SQLiteDatabase database;
    /**
     * This stays null until onUpgrade fills it, so the constructor reads a non-null value as "an
     * upgrade just ran".
     */
    public List<ContentValues> savedAlarms;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Both copy methods write under this path, and openDatabase opens the file from here.
        dataDirPath = this.context.getApplicationInfo().dataDir + "/databases/";

        // The field is still null in a new instance, so this block runs on every construction.
        if (database == null) {
            File f = this.context.getDatabasePath(DATABASE_NAME);
            boolean corrupt = false;

            // an unreadable existing database is replaced by the bundled copy
            if (f.exists()) {
                try {
                    // Opening through the helper also runs onCreate or onUpgrade when the stored
                    // version differs, which is how savedAlarms gets filled before the check
                    // below. Any exception from the open or the three-row probe of "se" counts as
                    // an unreadable file.
                    SQLiteDatabase db = getReadableDatabase();
                    db.rawQuery("select * from " + "se" + " limit 3", null).close();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    copyDatabaseFromAssets();
                    corrupt = true;
                }
            }
            // The corrupt flag prevents a second copy, since the restore above has already written
            // the file.
            if (!corrupt && !f.exists()) {
                copyDatabaseFromAssets();
            }
            // after an upgrade the bundled copy is put in place once no connection holds the file,
            // and the user's reminders go back into it
            if (savedAlarms != null) {
                // Because cursorRowToContentValues copies every column, AlarmID included,
                // reinserted reminders keep their ids. SQLiteDatabase.insert returns -1 on a
                // failed row rather than throwing, so one bad row does not stop the rest.
                copyDatabaseFromAssets();
                SQLiteDatabase db = getWritableDatabase();
                for (ContentValues row : savedAlarms) {
                    db.insert("Alarm", null, row);
                }
                db.close();
            }

            // The separate connection is opened last, after any copy, so it sees the final file.
            openDatabase();
        }
    }

    /**
     * Runs one statement on the helper's writable connection. Any exception is logged and turned
     * into false instead of being thrown.
     */
    public Boolean executeStatement(String query) {
        Boolean cond = true;
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(query);
        } catch (Exception ex) {
            Log.d("eeror", ex.toString());
            cond = false;
        }
        return cond;
    }

    /**
     * The query must return name, id and mainId as its first three columns in that order. Rows
     * with a null name are dropped. Sorting by DaroNameComparator happens after all rows are read.
     * No rows gives an empty list. Closing db closes the helper's cached connection, so the next
     * helper call reopens it.
     */
    public List<DaroRecord> queryEntriesSorted(String query) {
        List<DaroRecord> items = new ArrayList<DaroRecord>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                DaroRecord item = new DaroRecord();
                String name = cursor.getString(0);
                if (name != null) {
                    item.name = name;
                    item.id = cursor.getInt(1);
                    item.mainId = cursor.getInt(2);
                    items.add(item);
                }
            } while (cursor.moveToNext());
        }
        Collections.sort(items, new DaroNameComparator(this));
        cursor.close();
        db.close();
        return items;
    }

    /**
     * The query must return name then id by position, and rows with a null name are skipped.
     * Because of that skip, the comparator never sees a null name. The result is ordered by
     * String.compareTo on the names.
     */
    public List<DaroEntry> queryNameList(String query) {
        List<DaroEntry> items = new ArrayList<DaroEntry>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                DaroEntry item = new DaroEntry();
                String name = cursor.getString(0);
                if (name != null) {
                    item.name = name;
                    item.id = cursor.getInt(1);
                    items.add(item);
                }
            } while (cursor.moveToNext());
        }
        Collections.sort(items, new EntryNameComparator(this));
        cursor.close();
        db.close();
        return items;
    }

    /**
     * Columns are looked up by name, so their order does not matter, but each one read here must
     * be in the result, as it is with select * on Alarm. repeateTime goes into repeatTimes and
     * tedadeMasraf into usageCount. Only the first row is read, and no row gives null. Both closes
     * happen on either path.
     */
    public AlarmItem queryAlarm(String query) {
        AlarmItem item = new AlarmItem();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            item.id = cursor.getInt(cursor.getColumnIndex("AlarmID"));
            item.nameDaro = cursor.getString(cursor.getColumnIndex("nameDaro"));
            item.startDate = cursor.getString(cursor.getColumnIndex("startDate"));
            item.startTime = cursor.getString(cursor.getColumnIndex("startTime"));
            item.weekDay = cursor.getString(cursor.getColumnIndex("weekDay"));
            item.repeatTimes = cursor.getInt(cursor.getColumnIndex("repeateTime"));
            item.alarmType = cursor.getInt(cursor.getColumnIndex("alarmType"));
            item.melodyUri = cursor.getString(cursor.getColumnIndex("melodyUri"));
            item.nameYadavar = cursor.getString(cursor.getColumnIndex("nameYadavar"));
            item.tozihYadavar = cursor.getString(cursor.getColumnIndex("tozihYadavar"));
            item.elatYadavar = cursor.getString(cursor.getColumnIndex("elatYadavar"));
            item.done = cursor.getInt(cursor.getColumnIndex("done"));
            item.usageCount = cursor.getInt(cursor.getColumnIndex("tedadeMasraf"));
            item.finishDate = cursor.getString(cursor.getColumnIndex("finishDate"));
            item.alarmDate = cursor.getString(cursor.getColumnIndex("alarmDate"));
            item.alarmTime = cursor.getString(cursor.getColumnIndex("alarmTime"));
            item.alarmRepeate = cursor.getInt(cursor.getColumnIndex("alarmRepeate"));
            item.alarmVolume = cursor.getInt(cursor.getColumnIndex("alarmVolume"));
            cursor.close();
            db.close();
            return item;
        } else {
            cursor.close();
            db.close();
            return null;
        }
    }

    /**
     * Reads by position: 0 into id, 2 into elatYadavar, 3 into nameYadavar and 4 into finishDate,
     * with column 1 skipped. The query therefore has to list its columns in that order. With
     * select * on Alarm, positions 2 to 4 would be startDate, alarmDate and startTime. Fields not
     * set here keep their defaults.
     */
    public List<AlarmItem> queryHistory(String query) {
        List<AlarmItem> items = new ArrayList<AlarmItem>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                AlarmItem item = new AlarmItem();
                item.id = cursor.getInt(0);
                item.elatYadavar = cursor.getString(2);
                item.nameYadavar = cursor.getString(3);
                item.finishDate = cursor.getString(4);
                items.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * Closes the separate connection first, then lets SQLiteOpenHelper close its own.
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    /**
     * Closing any earlier connection first means repeated calls replace it rather than stack up.
     * CREATE_IF_NECESSARY makes an empty file if none exists. NO_LOCALIZED_COLLATORS opens it
     * without the LOCALIZED collator.
     */
    public void openDatabase() throws SQLException {
        String myPath = dataDirPath + DATABASE_NAME;
        if (database != null) {
            database.close();
        }
        database = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * Copies "tempdaroYab" over "daroYab" with FileChannel.transferTo. FileOutputStream truncates
     * the target first. Any exception is printed and reported as false.
     */
    public static boolean copyTempDatabase() {
        try {
            File newDb = new File(dataDirPath + "daroYab");
            File oldDb = new File(dataDirPath + "tempdaroYab");

            FileInputStream fis = new FileInputStream(oldDb);
            FileChannel src = fis.getChannel();
            FileOutputStream fos = new FileOutputStream(newDb);
            FileChannel dst = fos.getChannel();
            // copy file contents from source to destination
            src.transferTo(0, src.size(), dst);
            src.close();
            dst.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Streams the "daroYab" asset into the temp file in 1 KB chunks until read returns -1, then
     * hands over to copyTempDatabase. mkdirs makes sure the databases folder exists on a first
     * launch. An IOException is printed, and the method returns normally.
     */
    public final void copyDatabaseFromAssets() {
        try {
            InputStream mInput = context.getAssets().open("daroYab");
            String outFileName = dataDirPath + "tempdaroYab";
            new File(dataDirPath).mkdirs();
            OutputStream mOutput = new FileOutputStream(outFileName);
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
            mOutput.close();
            mInput.close();
            copyTempDatabase();
        } catch (IOException mIOException) {
            mIOException.printStackTrace();
        }
    }

    /**
     * SQLiteOpenHelper calls this when it opens a file whose stored version is 0. IF NOT EXISTS
     * keeps the call harmless if Alarm is already there. Text columns default to empty strings,
     * tedadeMasraf and alarmRepeate to 0, and alarmVolume to 1.
     */
    @Override
    public void onCreate(SQLiteDatabase mDatabase) {
        mDatabase.execSQL("CREATE TABLE IF NOT EXISTS  " + "Alarm" +
                "(AlarmID INTEGER PRIMARY KEY," +
                "idDrug INTEGER ," +
                " startDate TEXT," +
                " alarmDate TEXT," +
                " startTime TEXT," +
                " alarmTime TEXT," +
                " weekDay TEXT," +
                " nameDaro TEXT DEFAULT ''," +
                " repeateTime INTEGER," +
                " alarmType INTEGER," +
                "melodyUri TEXT DEFAULT ''," +
                " nameYadavar TEXT DEFAULT ''," +
                " tozihYadavar TEXT DEFAULT ''," +
                " elatYadavar TEXT DEFAULT ''," +
                "done INTEGER," +
                " tedadeMasraf INTEGER DEFAULT 0," +
                " finishDate TEXT DEFAULT ''," +
                " alarmTimeInt INTEGER," +
                " alarmDateInt INTEGER, " +
                " alarmRepeate INTEGER DEFAULT 0 ," +
                "alarmVolume INTEGER DEFAULT 1" + ")");
    }

    /**
     * Leaves the schema alone and only snapshots every Alarm row into savedAlarms. The constructor
     * then puts these rows back after the asset copy replaces the file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        if (newVer > oldVer) {
            savedAlarms = new ArrayList<ContentValues>();
            Cursor cursor = db.rawQuery("select * from Alarm", null);
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                savedAlarms.add(row);
            }
            cursor.close();
        }
    }
}
