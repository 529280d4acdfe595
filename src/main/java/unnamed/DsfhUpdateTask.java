package unnamed;

import android.os.AsyncTask;

import com.torvofen.yarhealthcareapp.roomDB.DSFHDAO;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;

/**
 * Runs one Room update off the main thread; by default Room rejects queries on the main thread.
 */
public class DsfhUpdateTask extends AsyncTask<DSFHEntity, Void, Void> {

    public final DSFHDAO dao;

    public DsfhUpdateTask(DSFHDAO dseDao) {
        this.dao = dseDao;
    }

    @Override
    public Void doInBackground(DSFHEntity... params) {
        // Only the first entity is updated and any others are ignored. An empty call throws
        // ArrayIndexOutOfBoundsException.
        dao.update(params[0]);
        return null;
    }
}
