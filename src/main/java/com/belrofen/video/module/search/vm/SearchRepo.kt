package com.belrofen.video.module.search.vm

import com.belrofen.video.module.search.entity.HistorySearchEntity

/** The search history kept for a [SearchViewModel]; run off the main thread. */
internal object SearchRepo {
    private const val MAX_HISTORY = 10

    /** A repeated keyword moves to the front; only the newest ten are kept. */
    fun saveSearchHistory(viewModel: SearchViewModel, content: String) {
        viewModel.searchDao.deleteByContent(content)
        viewModel.searchDao.insert(HistorySearchEntity(content = content))
        viewModel.searchDao.trim(MAX_HISTORY)
    }

    fun queryHistorySearchList(viewModel: SearchViewModel): List<HistorySearchEntity> =
        viewModel.searchDao.queryAll()

    fun deleteAllHistory(viewModel: SearchViewModel) = viewModel.searchDao.deleteAll()
}
