package unnamed;

import android.os.AsyncTask;

import com.torvofen.yarhealthcareapp.roomDB.DSFHDAO;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;

/**
 * Clears dsfh_table off the main thread. The entity array is not read.
 */
public class DsfhDeleteTask extends AsyncTask<DSFHEntity, Void, Void> {

    public final DSFHDAO dao;

    public DsfhDeleteTask(DSFHDAO dao) {
        this.dao = dao;
    }

    @Override
    public Void doInBackground(DSFHEntity... params) {
        dao.deleteAll();
        return null;
    }
}
