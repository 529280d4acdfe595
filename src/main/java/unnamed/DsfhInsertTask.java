/*
 * Inserts one entity through the given DAO on the AsyncTask background thread, keeping the write
 * off the calling thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.torvofen.yarhealthcareapp.roomDB.DSFHDAO;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;

public class DsfhInsertTask extends AsyncTask<DSFHEntity, Void, Void> {

    public final DSFHDAO dao;

    public DsfhInsertTask(DSFHDAO dseDao) {
        this.dao = dseDao;
    }

    @Override
    public Void doInBackground(DSFHEntity... params) {
        // Only the first argument is inserted; further entities are ignored.
        dao.insert(params[0]);
        return null;
    }
}
