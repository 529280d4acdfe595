package unnamed;

import android.os.AsyncTask;

import com.torvofen.yarhealthcareapp.roomDB.DSFHDAO;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;

/**
 * Empties the table off the main thread; the entities passed in are not read.
 */
public class DsfhDeleteTask extends AsyncTask<DSFHEntity, Void, Void> {

    public final DSFHDAO dao;

    public DsfhDeleteTask(DSFHDAO dseDao) {
        this.dao = dseDao;
    }

    @Override
    public Void doInBackground(DSFHEntity... params) {
        dao.deleteAll();
        return null;
    }
}
