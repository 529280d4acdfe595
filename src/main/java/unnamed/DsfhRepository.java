package unnamed;

import android.app.Application;

import androidx.room.Room;

import com.torvofen.yarhealthcareapp.roomDB.DSFHDAO;
import com.torvofen.yarhealthcareapp.roomDB.DSFHRoomDatabase;

/**
 * Opens the one shared database on first use and hands out its DAO.
 */
public final class DsfhRepository {
    public final DSFHDAO dao;

    public DsfhRepository(Application application) {
        synchronized (DSFHRoomDatabase.class) {
            if (DSFHRoomDatabase.instance == null) {
                DSFHRoomDatabase.instance = Room.databaseBuilder(application.getApplicationContext(), DSFHRoomDatabase.class, "dsfh_database")
                        .fallbackToDestructiveMigration()
                        .addCallback(DSFHRoomDatabase.callback)
                        .build();
            }
        }
        dao = DSFHRoomDatabase.instance.claimDao();
    }
}
