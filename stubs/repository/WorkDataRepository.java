// Stand-in for the notification engine's Room repository: stored trigger work kept in memory by id.
package repository;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import data.WorkDataEntity;

public final class WorkDataRepository {
    private static final Map<String, WorkDataEntity> store = new ConcurrentHashMap<>();

    public WorkDataRepository(Context context) {
    }

    public void insert(WorkDataEntity entity) {
        store.put(entity.id, entity);
    }

    public WorkDataEntity getWorkDataById(String id) {
        return store.get(id);
    }

    public void deleteById(String id) {
        store.remove(id);
    }
}
