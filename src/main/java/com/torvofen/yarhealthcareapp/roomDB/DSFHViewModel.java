/*
 * Gives the UI insert, update and delete operations on dsfh_table and a lookup of the stored JSON
 * for each screen. Each write hands the entity to a new task object built on the repository's DAO,
 * and reads return the DAO's LiveData unchanged.
 */
package com.torvofen.yarhealthcareapp.roomDB;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import unnamed.DsfhDeleteTask;
import unnamed.DsfhInsertTask;
import unnamed.DsfhRepository;
import unnamed.DsfhUpdateTask;

public class DSFHViewModel extends AndroidViewModel {

    public DsfhRepository repository;

    public DSFHViewModel(Application application) {
        super(application);
        repository = new DsfhRepository(application);
    }

    public void insert(DSFHEntity dsfh) {
        new DsfhInsertTask(repository.dao).execute(new DSFHEntity[]{dsfh});
    }

    public void update(DSFHEntity dsfh) {
        new DsfhUpdateTask(repository.dao).execute(new DSFHEntity[]{dsfh});
    }

    public void delete() {
        // The task gets an empty array, so no entity is passed in for delete.
        new DsfhDeleteTask(repository.dao).execute(new DSFHEntity[0]);
    }

    public LiveData<String> getJsonData(String screenName) {
        return repository.dao.jsonString(screenName);
    }

}
