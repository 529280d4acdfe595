/*
 * Hands the first entity passed to execute to the DAO's update on an AsyncTask background thread,
 * and returns nothing.
 */
package unnamed;

import android.os.AsyncTask;

import com.torvofen.yarhealthcareapp.roomDB.DSFHDAO;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;

/**
 * Runs one Room update off the main thread.
 */
public class DsfhUpdateTask extends AsyncTask<DSFHEntity, Void, Void> {

    public final DSFHDAO dao;

    public DsfhUpdateTask(DSFHDAO dao) {
        this.dao = dao;
    }

    @Override
    public Void doInBackground(DSFHEntity... params) {
        // Only params[0] is written and any further entities are ignored; calling execute with no
        // entity throws ArrayIndexOutOfBoundsException on the background thread.
        dao.update(params[0]);
        return null;
    }
}
