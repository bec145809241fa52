/*
 * Extension helpers that give fragments and activities view models for paged resource lists and
 * for the category tree. The two list helpers differ only in the factory passed to
 * ViewModelProvider, which builds the model from main category, type and ratio. The two category
 * helpers take the host's CategoryTreeModel, then hand the node matching a slug to a callback by
 * one of three routes. These are a tree already held by CategoryTreeManager, an earlier fetch that
 * reached status 2, or an observer waiting for status 2.
 */
package com.belrofen.video.module.edit.models

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.omp.AuthResourcePageModelFactory
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.ResourcePageModelFactory
import com.belrofen.video.module.common.omp.ResourcePagesModel
import com.belrofen.video.module.edit.ui.EditActivity
import com.belrofen.video.module.edit.ui.dub.square.DubCustomizeActivity
import com.belrofen.video.module.edit.ui.dub.square.DubSquareActivity

fun BaseFragment.resourceListModel(
    mainCategory: Int,
    type: Int,
    ratio: Int = 1,
): ResourcePagesModel {
    return ViewModelProvider(
        this,
        ResourcePageModelFactory(mainCategory, type, ratio)
    ).get(ResourcePagesModel::class.java)
}

fun BaseFragment.authResourceListModel(
    mainCategory: Int,
    type: Int,
    ratio: Int = 1,
): ResourcePagesModel {
    return ViewModelProvider(
        this,
        AuthResourcePageModelFactory(mainCategory, type, ratio)
    ).get(ResourcePagesModel::class.java)
}

fun BaseFragment.initCategoryTreeModel(slug: String, block: (CategoryNode) -> Unit) {
    // Uses the host's shared model for the two known activities, otherwise an activity-scoped one;
    // a detached fragment has a null activity and returns without calling block.
    val catTreeModel = when (activity) {
        is DubCustomizeActivity -> (activity as DubCustomizeActivity).catTreeModel
        is EditActivity -> (activity as EditActivity).catTreeModel
        else -> activity?.viewModels<CategoryTreeModel>()?.value
    } ?: return

    // 先看单例有没有
    CategoryTreeManager.instance.tree?.let {
        // A null name list is stored as an empty list.
        catTreeModel.catData = it.name ?: arrayListOf()
        catTreeModel.categoryBySlug(slug)?.let { category -> block(category) }
        "status tree  size = ${catTreeModel.catData.size}"
        return
    }

    // 如果被别人拉取过，说明曾经成功过
    if (catTreeModel.fetchStatus.value?.status == 2) {
        catTreeModel.categoryBySlug(slug)?.let { category -> block(category) }
        "status FINISHED  size = ${catTreeModel.catData.size}"
        return
    }

    //否则自行监听
    catTreeModel.fetchStatus.observe(this) {
        if (it.status == 2) {
            catTreeModel.categoryBySlug(slug)?.let { category -> block(category) }
        }
    }
    "status ${catTreeModel.fetchStatus.value?.status}  size = ${catTreeModel.catData.size}"
}


fun AppCompatActivity.initCategoryTreeModel(slug: String, block: (CategoryNode) -> Unit) {
    // Only the two dub activities provide a model here; any other activity returns without calling
    // block.
    val catTreeModel = when (this) {
        is DubCustomizeActivity -> this.catTreeModel
        is DubSquareActivity -> this.catTreeModel
        else -> null
    } ?: return

    // 先看单例有没有
    CategoryTreeManager.instance.tree?.let {
        catTreeModel.catData = it.name ?: arrayListOf()
        catTreeModel.categoryBySlug(slug)?.let { category -> block(category) }
        return
    }

    // 如果被别人拉取过，说明曾经成功过
    if (catTreeModel.fetchStatus.value?.status == 2) {
        catTreeModel.categoryBySlug(slug)?.let { category -> block(category) }
        return
    }

    //否则自行监听
    catTreeModel.fetchStatus.observe(this) {
        if (it.status == 2) {
            catTreeModel.categoryBySlug(slug)?.let { category -> block(category) }
        }
    }
}
