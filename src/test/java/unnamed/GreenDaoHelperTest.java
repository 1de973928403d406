/*
 * Tests of GreenDaoHelper, reached through Zhongxinzhugan.getDatabase(). The first saves two
 * paths, closes the database and clears the shared helper, then checks that both paths are listed
 * again in their saved order. The second builds an equality query on the path column from
 * QueryBuilder's parts. It checks the SQL it yields and that the path is bound as a parameter,
 * then runs the query both for a saved path and for one that was never saved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lordevo.youxianzeling.Zhongxinzhugan;
import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;
import com.lordevo.youxianzeling.shujukua.AIImageInfoDao;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreenDaoHelperTest {

    @Test
    public void savedPathsAreListedInOrderAfterReopening() {
        Zhongxinzhugan.getDatabase().addImagePath("/gifs/a.gif");
        Zhongxinzhugan.getDatabase().addImagePath("/gifs/b.gif");
        // Closing the database the DAO holds means the rows can only come back from what was
        // stored.
        GreenDaoHelper.instance.daoSession.aIImageInfoDao.db.close();
        // With the shared helper cleared, the next getDatabase() call is relied on to open the
        // data afresh.
        GreenDaoHelper.instance = null;

        List<AIImageInfo> saved = Zhongxinzhugan.getDatabase().initAds();
        assertEquals(2, saved.size());
        assertEquals("/gifs/a.gif", saved.get(0).getStringPath());
        // Rows come back in the order they were saved.
        assertEquals("/gifs/b.gif", saved.get(1).getStringPath());
    }

    /** The query the history row builds to find a GIF by its path, the path going as a parameter. */
    @Test
    public void pathQueryFindsTheRowByParameter() {
        GreenDaoHelper helper = Zhongxinzhugan.getDatabase();
        helper.addImagePath("/gifs/a.gif");
        // An apostrophe would end a quoted SQL literal, so this path shows whether the value is
        // inlined or bound.
        helper.addImagePath("/gifs/it's.gif");
        QueryBuilder<?> builder = helper.daoSession.getDao(AIImageInfo.class).queryBuilder();
        builder.whereCollector.whereConditions.add(AIImageInfoDao.Properties.StringPath.eq("/gifs/it's.gif"));
        // The SELECT is built from the table name, the prefix, all columns and the distinct flag,
        // and appendWhereClause then adds the conditions and collects their values into
        // builder.values.
        StringBuilder sql = new StringBuilder(SqlUtils.createSqlSelect(builder.dao.getTablename(),
                builder.tablePrefix, builder.dao.config.allColumns, builder.distinct)).append(" WHERE ");
        builder.whereCollector.appendWhereClause(sql, builder.tablePrefix, builder.values);

        // The path appears only as "?", never inside the SQL text.
        assertEquals("SELECT T.\"_id\",T.\"STRING_PATH\" FROM \"AI_IMAGE_INFO\" T WHERE T.\"STRING_PATH\"=?",
                sql.toString());
        assertEquals(Arrays.asList("/gifs/it's.gif"), builder.values);
        AIImageInfo found = new Query.QueryData<>(helper.daoSession.aIImageInfoDao, sql.toString(),
                new String[]{"/gifs/it's.gif"}, -1, -1).forCurrentThread().unique();
        // The apostrophe path was saved second in this test, so its row id is 2.
        assertEquals(2, found.getId());
        // b.gif is never saved here, so unique() finds nothing and gives null.
        assertNull(new Query.QueryData<>(helper.daoSession.aIImageInfoDao, sql.toString(),
                new String[]{"/gifs/b.gif"}, -1, -1).forCurrentThread().unique());
    }
}
