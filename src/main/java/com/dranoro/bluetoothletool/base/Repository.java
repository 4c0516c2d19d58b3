/*
 * Defines the contract for a repository over one entity type and its DAO: subclasses expose the
 * observable list through getAll and implement the four write operations. Each inner AsyncTask
 * class stores the DAO given to its constructor, so a subclass only has to supply doInBackground.
 * Because they are inner classes, they can only be created from a Repository instance.
 * DeleteAllAsync takes Void parameters and is executed with no entity arguments.
 */
package com.dranoro.bluetoothletool.base;

import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import java.util.List;

public abstract class Repository<DataModel,DAO> {

    /**
     * Nothing in this class assigns it, so it stays null until a subclass fills it, typically for
     * getAll to return.
     */
    protected LiveData<List<DataModel>> liveDataList;

    public abstract LiveData<List<DataModel>> getAll();

    public abstract void insert(DataModel dataModel);

    public abstract void update(DataModel dataModel);

    public abstract void delete(DataModel dataModel);

    public abstract void deleteAll();

    public abstract class InsertAsync extends AsyncTask<DataModel, Void, Void> {
        DAO dao;

        public InsertAsync(DAO dao) {
            this.dao = dao;
        }

        @Override
        protected abstract Void doInBackground(DataModel... params);
    }

    public abstract class UpdateAsync extends AsyncTask<DataModel, Void, Void> {
        DAO dao;

        public UpdateAsync(DAO dao) {
            this.dao = dao;
        }

        @Override
        protected abstract Void doInBackground(DataModel... params);
    }

    public abstract class DeleteAsync extends AsyncTask<DataModel, Void, Void> {
        DAO dao;

        public DeleteAsync(DAO dao) {
            this.dao = dao;
        }

        @Override
        protected abstract Void doInBackground(DataModel... params);
    }

    public abstract class DeleteAllAsync extends AsyncTask<Void, Void, Void> {
        DAO dao;

        public DeleteAllAsync(DAO dao) {
            this.dao = dao;
        }

        @Override
        protected abstract Void doInBackground(Void... voids);
    }
}
