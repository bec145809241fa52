/*
 * Four singleton states that describe where loading of a paged list stands.
 */
package com.belrofen.video.module.common.recycler.pager

sealed class LoadState {
    object Error : LoadState()
    object Loading : LoadState()
    object NotLoading : LoadState()
    object End : LoadState()
}
