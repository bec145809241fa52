package com.belrofen.video.module.search.vm

import com.belrofen.video.module.common.db.DBManager
import com.belrofen.video.module.search.db.dao.HistorySearchDao

/** Opens the app's database on first use and hands out its search history DAO. */
internal object SearchDaoInitializer : () -> HistorySearchDao {
    override fun invoke(): HistorySearchDao = DBManager.db.hisSearchDao
}
