/*
 * Loads one page of resources for the recently used ids, keeping only entries of resourceType and
 * ordering them like the id list.
 */
package com.belrofen.video.module.common.omp

class RecentlyUsedRequestFactory(
    private val resourceType: Int,
    private val recentlyUsedResourceIds: List<String>
) : PageRequestFactory() {
    override suspend fun request(catId: Int, page: Int, pageSize: Int): ResourceVo? {
        // Joins the ids with commas, e.g. ["3","7"] becomes "3,7"; with no ids the method returns
        // an empty ResourceVo without a request.
        var ids = ""
        val size = recentlyUsedResourceIds.count()
        recentlyUsedResourceIds.forEachIndexed { index, id ->
            ids += id
            if (size - 1 != index) {
                ids += ","
            }
        }
        if (ids.isEmpty()) {
            return ResourceVo()
        }

        val body =
            ResourcePageBody(page = page, size = pageSize, ids = ids)
        var resourceVo = Omp.api.resourcePage(body)
        try {
            val list = ArrayList<ResourceNode>()
            // Walking the id list rather than the response keeps recently-used order; ids missing
            // from the page or of another type are dropped.
            recentlyUsedResourceIds.forEach { id ->
                val resourceNode = resourceVo.list?.find { it.id.toString() == id }
                if (resourceNode != null && resourceNode.type == resourceType) {
                    list.add(resourceNode)
                }
            }
            // Keeps the server pagination even though filtering may shorten the list.
            resourceVo = ResourceVo(pagination = resourceVo.pagination, list = list)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return resourceVo
    }
}
