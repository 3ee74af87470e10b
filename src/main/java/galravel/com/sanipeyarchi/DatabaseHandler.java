package galravel.com.sanipeyarchi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper for the "sanipeyarchi" database. Its rows come from the bundled asset file of the same
 * name, not from onCreate alone.
 */
public class DatabaseHandler extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "sanipeyarchi";

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_TABLE_NAME = "saniper";

    private static final String DATABASE_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS saniper(ID INTEGER PRIMARY KEY AUTOINCREMENT,"

            + "entrydt TEXT NOT NULL, "

            + "rashi TEXT NOT NULL, "

            + "possani TEXT NOT NULL);";
    public static Context context;
    private static SQLiteDatabase mDataBase;


    /**
     * Copies the database from the local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */



    public DatabaseHandler(Context con) {
        super(con, DATABASE_NAME, null, DATABASE_VERSION);
        // openDatabase() finds the copied file through this context.
        context = con;

        // Every construction overwrites the database file with the asset copy, so changes made on
        // the device do not survive a new handler. On an IOException the stack trace is printed
        // and the existing file is left as it is.
        File dbFile = con.getDatabasePath(DATABASE_NAME);
        // Both streams are closed whether or not the copy succeeds.
        try (InputStream is = con.getAssets().open(DATABASE_NAME);
             OutputStream os = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[1024];
            int mLength;
            // read returns -1 at end of stream, so copying stops at the first count that is not
            // positive.
            while ((mLength = is.read(buffer)) > 0) {
                os.write(buffer, 0, mLength);
            }
            os.flush();
        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    /**
     * Opens the copied database file read-only.
     */


    public SQLiteDatabase openDatabase() {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version bump drops saniper and recreates it empty, so all copied rows are lost.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_NAME);
        onCreate(db);
    }

    public void open() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS leaves a saniper table that came with the copied asset untouched.
        db.execSQL(DATABASE_TABLE_CREATE);
    }

    @Override
    public synchronized void close() {
        if (mDataBase != null)
            mDataBase.close();
        super.close();
    }
}
