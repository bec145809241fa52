package com.belrofen.video.module.edit

// PENDING: a test of EditorJobsTest (uses its openEditor/openPanel/idleUntil). After the tap on background 181 its pack
// never becomes valid (OmpResource.isPackValid(181) false, no data file paths): OmpPackMgr.fetch gives no done callback.
class EditorPanelsPending {
    @Test
    fun theBackgroundAndStickerPanelsPutThePickedResourceOnTheScene() {
        val editor = openEditor(project("A scene to dress"))
        // the first resource of the panel's first category, fetched from the resource platform, then used
        fun pick(panel: Int) {
            editor.openPanel(panel)
            val tag = getStr(panel)
            val list = { editor.supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<RecyclerView>(R.id.rv1) }
            idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
            list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        val scene = editor.projectViewModel.sceneFlow.value!!
        pick(R.string.edit_background)
        idleUntil { scene.getBackGroundLayer()?.resource?.resourceId == "181" }
        pick(R.string.edit_sticker)
        idleUntil { scene.layers.any { it.isSticker() && it.resource?.resourceId == "121" } }

        // the avatar panel: the first category after "mine" and "recently used"
        editor.openPanel(R.string.edit_avatar)
        val pager = { editor.supportFragmentManager.findFragmentByTag(getStr(R.string.edit_avatar))?.view?.findViewById<ViewPager2>(R.id.vp2) }
        idleUntil { (pager()?.adapter?.itemCount ?: 0) > 2 }
        pager()!!.currentItem = 2
        val avatars = { (pager()!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)?.itemView?.findViewById<RecyclerView>(R.id.rv1) }
        idleUntil { avatars()?.findViewHolderForAdapterPosition(0) != null }
        avatars()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { scene.layers.any { it.isHuman() && it.resource?.resourceId == "301" } }
    }

}
