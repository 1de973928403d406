/*
 * Builds each table's DAO over one shared database handle and registers it by entity class, so
 * callers can use the typed field or look the DAO up.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;
import com.lordevo.youxianzeling.shujukua.AIImageInfoDao;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's tables over one open database, each reachable by its entity class.
 */
public class DaoSession {
    public final AIImageInfoDao aIImageInfoDao;
    private final Map<Class<?>, AbstractDao<?, ?>> daos = new HashMap<>();

    public DaoSession(SQLiteDatabase db) {
        aIImageInfoDao = new AIImageInfoDao(db);
        daos.put(AIImageInfo.class, aIImageInfoDao);
    }

    public AbstractDao<?, ?> getDao(Class<?> entityClass) {
        // Returns null for a class with no registered DAO.
        return daos.get(entityClass);
    }
}
