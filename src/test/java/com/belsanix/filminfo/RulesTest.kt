/*
 * Unit checks of two rules below the UI: how GetInfosMapper converts InfoItems, and how InfoDao
 * splits a channel's infos into pages and list. The first test feeds the mapper items with null,
 * empty and numeric codes. The second saves infos into an in-memory Room database and reads them
 * back through the paged DataSource factories.
 */
package com.belsanix.filminfo

import androidx.paging.DataSource
import androidx.room.Room
import androidx.room.paging.LimitOffsetDataSource
import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.net.model.req.RequestInfo
import com.belsanix.filminfo.net.model.resp.body.InfoItem
import com.belsanix.filminfo.net.retrofit.GetInfosMapper
import com.belsanix.filminfo.persistence.database.ZhiyuDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun getInfosDropsItemsWithoutACodePadsImagesToThreeAndStampsTheChannel() {
        fun item(code: String?, vararg imgs: String) = InfoItem().also {
            it.code = code
            it.item = InfoItem.Item().also { i -> i.img_url = imgs.toList() }
        }
        // The items with a null or empty code are dropped; codes "2" and "3" come out as numbers 2
        // and 3.
        val infos = GetInfosMapper(RequestInfo().also { it.type = "movie" })
                .call(listOf(item(null), item(""), item("2", "a"), item("3", "a", "b", "c", "d")))
        // A single image is padded with two empty strings to three, and four images are kept as
        // they are.
        assertEquals(listOf(listOf("a", "", ""), listOf("a", "b", "c", "d")), infos.map { it.imgs })
        assertEquals(listOf(2 to "movie", 3 to "movie"), infos.map { it.code to it.type })
    }

    @Test
    fun infoDaoKeepsAChannelsPagesApartFromItsListAndChannelsApart() {
        // Main-thread queries are allowed because the test calls the DAO directly on its own
        // thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ZhiyuDatabase::class.java)
                .allowMainThreadQueries().build()
        val dao = db.infoDao()
        // loadRange(0, 9) reads up to the first nine rows in the factory's order.
        fun ids(factory: DataSource.Factory<Int, Info>) = (factory.create() as LimitOffsetDataSource<Info>).loadRange(0, 9).map { it.id }
        // Info's second argument decides the split. Id 1, with -1, lands in channel a's pages; ids
        // 2 and 3, with 1 and 0, land in a's list; id 4 belongs to channel b.
        dao.save(listOf(1L to -1, 2L to 1, 3L to 0).map { Info(it.first, it.second, "a", null, null, listOf(), null) } +
                Info(4, 1, "b", null, null, listOf("x"), null))
        assertEquals(listOf(1L), ids(dao.getInfoPages("a")))
        // The list comes back as 3 then 2.
        assertEquals(listOf(3L, 2L), ids(dao.getInfoList("a")))
        dao.removeAllInfoPages("a")
        dao.removeAllInfoList("b")
        assertEquals(listOf<Long>(), ids(dao.getInfoPages("a")) + ids(dao.getInfoList("b")))
        // Removing a's pages and b's list leaves a's list untouched.
        assertEquals(listOf(3L, 2L), ids(dao.getInfoList("a")))
        db.close()
    }
}
