/*
 * Adds a prefix to a name unless it is already there, and strips the first matching PREFIX value
 * in declaration order.
 */
package com.belrofen.video.module.common.driver

object CloudNameHelper {

    /**
     *  添加前缀
     */
    fun addPrefix(name: String, prefix: PREFIX): String {
        return if (name.startsWith(prefix.pre)) {
            name
        } else {
           prefix.pre + name
        }
    }


    /**
     * 去掉前缀
     */
    fun getOriginName(name: String): String {
        PREFIX.values().forEach {
            // A name equal to the prefix itself is returned unchanged.
            if (name.startsWith(it.pre) && name.length > it.pre.length) {
                // Only the leading prefix is stripped.
                return name.substring(it.pre.length)
            }
        }
        return name
    }

}
