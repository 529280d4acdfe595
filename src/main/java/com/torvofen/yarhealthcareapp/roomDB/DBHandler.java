package com.torvofen.yarhealthcareapp.roomDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.torvofen.yarhealthcareapp.model.CheckInTokenModel;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper for the "Token" database, version 1, holding the checkIn table. Rows are looked
 * up and replaced by appt_id.
 */
public class DBHandler extends SQLiteOpenHelper {

    /**
     * Shared connection. hasTokenData and updateRecordIfExists close it, and the other methods
     * reuse or reopen it under their own conditions.
     */
    public SQLiteDatabase database;

    // creating a constructor for our database handler.
    public DBHandler(Context context) {
        super(context, "Token", null, 1);
    }

    // creating a method for adding data to our database.
    public long addNewCourse(String token, String apptId, String dName, String date, String qr, String mrno) {

        // on below line we are creating a variable for
        // content values and passing the check-in data to it.
        ContentValues values = new ContentValues();
        values.put("token", token);
        values.put("appt_id", apptId);
        values.put("drname", dName);
        values.put("date", date);
        values.put("qr", qr);
        values.put("mrn", mrno);

        // after passing data we are
        // calling a method to read
        // a db and writing our data in it.
        if (database == null || !database.isOpen()) {
            // Opening happens only here; an already open shared connection is reused.
            database = this.getWritableDatabase();
        }
        if (database.isOpen()) {
            Cursor cursor = database.rawQuery("SELECT * FROM " + "checkIn" +" WHERE appt_id=?", new String[]{apptId});

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                int result = database.update("checkIn", values, "appt_id=?", new String[]{apptId});
                cursor.close();
                return result;
            } else {
                long result = database.insert("checkIn", null, values);
                cursor.close();
                return result;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns only the last delete's result. An empty list returns -1.
     */
    public int deleteRecordIfExists(List<ViewAllAppointmentModel> appointmentModelList) {
        int deleteCursor = -1;
        if (appointmentModelList.size() > 0) {
            for (ViewAllAppointmentModel model : appointmentModelList) {
                deleteCursor = deleteRecordIfExists(String.valueOf(model.getApptAllocationId()), model.getTokenNo());
            }
        }
        return deleteCursor;
    }

    /**
     * True only when a row matches both appt_id and token. Closes the shared connection
     * afterwards.
     */
    public boolean hasTokenData(String appointmentID, String token) {
        database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + "checkIn" + " WHERE appt_id = ? AND token = ?", new String[]{appointmentID, token});
        boolean hasData = cursor.getCount() > 0 && cursor.moveToFirst();
        cursor.close();
        database.close();
        return hasData;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // create table query
        String query = "CREATE TABLE checkIn (id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT,appt_id TEXT,drname TEXT,date TEXT,qr TEXT,mrn TEXT)";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // on below line we are calling a method
        // to drop the table if it exists.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "checkIn");
        // Any version bump drops every stored check-in before the table is recreated.
        onCreate(sqLiteDatabase);
    }

    // below method is used to read data from sqlite database
    public ArrayList<CheckInTokenModel> readCourses() {

        // on below line we are creating a
        // variable for our sqlite database.
        SQLiteDatabase db = this.getReadableDatabase();

        // on below line we are creating a
        // cursor with query to read data from database.
        Cursor cursorCourses = db.rawQuery("SELECT * FROM " + "checkIn", null);

        // on below line we are creating a new
        // array list and adding data to it.
        ArrayList<CheckInTokenModel> courseModalArrayList = new ArrayList<>();
        if (cursorCourses.moveToFirst()) {
            do {
                // Column 0 is the autoincrement id, so indexes 1 to 6 are token, appt_id, drname,
                // date, qr and mrn, in table order.
                courseModalArrayList.add(new CheckInTokenModel(cursorCourses.getString(1),
                        cursorCourses.getString(2),
                        cursorCourses.getString(3),
                        cursorCourses.getString(4),
                        cursorCourses.getString(5),
                        cursorCourses.getString(6)));
            } while (cursorCourses.moveToNext());
        }
        // at last closing our cursor
        // and returning our array list.
        cursorCourses.close();
        return courseModalArrayList;
    }


    /**
     * Update check-in data in database by apptId
     *
     * @param Id appointment id
     * @return number of updated rows, or -1 if no record exists
     */
    public int updateRecordIfExists(String Id, ContentValues values) {
        int result = -1;
        if (database == null || !database.isOpen()) {
            database = this.getWritableDatabase();
        }
        Cursor cursor = database.rawQuery("SELECT * FROM " + "checkIn" + " WHERE appt_id=?", new String[]{Id});

        // The connection is closed only when a matching row was updated.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            result = database.update("checkIn", values, "appt_id=?", new String[]{Id});
            cursor.close();
            database.close();
            return result;
        } else {
            cursor.close();
            return result;
        }
    }

    /**
     * delete data from database by apptId if exists
     *
     * @param appointmentID appointment id
     * @param token token number, may be empty
     * @return number of deleted rows, or -1 if no record exists
     */
    public int deleteRecordIfExists(String appointmentID, String token) {
        int result = -1;
        Cursor cursor;
        if (database == null || !database.isOpen()) {
            database = this.getWritableDatabase();
        }
        // An empty or null token deletes every row for the appointment. Otherwise both appt_id and
        // token must match.
        if (!TextUtils.isEmpty(token)) {
            cursor = database.rawQuery("select token from " + "checkIn" + " where " + "appt_id" + " = ? AND token = ?", new String[]{appointmentID, token});
        } else {
            cursor = database.rawQuery("SELECT * FROM " + "checkIn" + " WHERE appt_id=?", new String[]{appointmentID});
        }

        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            if (!TextUtils.isEmpty(token)) {
                result = database.delete("checkIn", "appt_id = ? AND token = ?", new String[]{appointmentID, token});
            } else {
                result = database.delete("checkIn", "appt_id=?", new String[]{appointmentID});
            }
            cursor.close();
            return result;
        } else {
            cursor.close();
            return result;
        }
    }
}
