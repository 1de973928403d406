/*
 * Process-wide holder of the app's database. It opens gif_maker.db at version 1 through an
 * anonymous SQLiteOpenHelper and wraps it in a DaoSession. initAds and addImagePath both go
 * through that session's AIImageInfoDao.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lordevo.youxianzeling.Zhongxinzhugan;
import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;
import com.lordevo.youxianzeling.shujukua.AIImageInfoDao;

import java.util.List;

/**
 * The store: the app's SQLite database, holding the paths of the saved GIFs.
 */
public class GreenDaoHelper {
    static GreenDaoHelper instance;

    public final Context context;
    public final DaoSession daoSession;

    GreenDaoHelper(Context context) {
        this.context = context;
        SQLiteOpenHelper openHelper = new SQLiteOpenHelper(context, "gif_maker.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs when the database file is first created and makes its only table.
                AIImageInfoDao.createTable(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opens the database right away on the calling thread, creating it on first run.
        daoSession = new DaoSession(openHelper.getWritableDatabase());
    }

    /** The store of the running application (opened again when the application is a new one). */
    public static synchronized GreenDaoHelper getInstance() {
        // Rebuilt when the application object differs from the one the store was opened with. The
        // method is synchronized, so two threads can't each build their own store.
        if (instance == null || instance.context != Zhongxinzhugan.instance) {
            instance = new GreenDaoHelper(Zhongxinzhugan.instance);
        }
        return instance;
    }

    /** The saved GIFs, oldest first. */
    public List<AIImageInfo> initAds() {
        return daoSession.aIImageInfoDao.loadAll();
    }

    /** Saves a GIF's path. */
    public void addImagePath(String path) {
        // The id 0 is ignored; the store assigns the next id.
        daoSession.aIImageInfoDao.insert(new AIImageInfo(0, path));
    }
}
