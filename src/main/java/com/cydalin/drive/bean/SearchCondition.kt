/*
 * Serializable search request with optional filters, ordering and paging, each defaulted so
 * callers set only the fields they need.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class SearchCondition(
    val parent_file_id:String ?=  null,
    val type:String ?=  null,
    val order_by:String ?=  null,
    val order_direction:String ?=  null,
    val marker:String ?=  null,
    val page_size:Int =  0,
    val names:Names?=  null,
    val extensions:Array<String>?=  null,
    val categories:Array<String>?=  null
):Serializable{
    /**
     * The generated equals compares the values array by reference, not by content.
     */
    data class Names(val fuzzyMatch:Int,val values:Array<String>):Serializable
}
