package com.belrofen.video.module.common.omp

/**
 * One downloaded element of a pack, where it lies on disk.
 */
class OmpElement(val type: Int, val packPath: String) {

    fun isPackValid(): Boolean = OmpPack.dataFilePath(type, packPath).isNotEmpty()

    companion object {
        fun getFromNode(node: BatchElementInfoNode): OmpElement {
            val type = node.type ?: 0
            return OmpElement(type, OmpPack.packPath(type, node.slug ?: ""))
        }
    }
}
