/*
 * Holds one lazily created SparseStore whose SparseArray is reached through getInstance; the first
 * caller builds it under a class lock.
 */
package app.task;

import android.util.SparseArray;

import java.util.ArrayList;

public class SparseStore {
    public static SparseStore instance;

    public static SparseStore getInstance() {
        if (instance == null) {
            synchronized (SparseStore.class) {
                if (instance == null) {
                    instance = new SparseStore();
                }
            }
        }
        return instance;
    }

    public SparseArray<?> store;

    public SparseStore() {
        new ArrayList<String>();
        store = new SparseArray<>();
    }

}
