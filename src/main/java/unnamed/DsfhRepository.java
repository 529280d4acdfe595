package unnamed;

import android.app.Application;

import androidx.room.Room;

import com.torvofen.yarhealthcareapp.roomDB.DSFHDAO;
import com.torvofen.yarhealthcareapp.roomDB.DSFHRoomDatabase;

/**
 * Opens the one DSFHRoomDatabase of the process (kept in DSFHRoomDatabase.instance, which the
 * open callback reads) and hands out its DAO.
 */
public final class DsfhRepository {
    public final DSFHDAO dao;

    public DsfhRepository(Application application) {
        if (DSFHRoomDatabase.instance == null) {
            synchronized (DSFHRoomDatabase.class) {
                if (DSFHRoomDatabase.instance == null) {
                    DSFHRoomDatabase.instance = Room.databaseBuilder(application.getApplicationContext(), DSFHRoomDatabase.class, "dsfh_database")
                            .fallbackToDestructiveMigration()
                            .addCallback(DSFHRoomDatabase.callback)
                            .build();
                }
            }
        }
        dao = DSFHRoomDatabase.instance.claimDao();
    }
}
