package com.belrofen.video.module.common.omp

/**
 * Request kinds of ResourcePageModel; normal and authorised pages reuse the factories of PagesDataRequest.
 */
sealed class PageDataRequest(
    val request: PageRequestFactory,
) {
    class NormalResourcePageRequest : PageDataRequest(pages(NormalPagesRequestFactory()))
    class AuthResourcePageRequest(type: Int) : PageDataRequest(pages(AuthPagesRequestFactory(type)))
    class RecentlyUsedResourcePageRequest(catID: Int, recentlyUsedResourceIds: List<String>) :
        PageDataRequest(RecentlyUsedRequestFactory(catID, recentlyUsedResourceIds))
}

private fun pages(factory: PagesRequestFactory) = object : PageRequestFactory() {
    override suspend fun request(catId: Int, pageNo: Int, pageSize: Int): ResourceVo? =
        factory.request(catId, pageNo, pageSize)
}
