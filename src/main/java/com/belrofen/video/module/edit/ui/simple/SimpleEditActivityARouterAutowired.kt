/*
 * Copies launch extras from a SimpleEditActivity's intent into that activity's fields when inject
 * is called with it. The project entity is read as a Serializable and the node as a Parcelable.
 * The two string fields fall back to their current values when the intent has no extras bundle or
 * lacks the key.
 */
package com.belrofen.video.module.edit.ui.simple

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.project.ProjectConfigEntity

// The route extras of SimpleEditActivity. ARouter loads the injector that its annotation processor
// generates as SimpleEditActivity$$ARouter$$Autowired, so this one goes by its file's name.
class SimpleEditActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // Passing any target other than a SimpleEditActivity makes this cast throw
        // ClassCastException.
        val substitute: SimpleEditActivity = target as SimpleEditActivity
        // A missing extra yields null, which replaces any project already set on the activity.
        substitute.project = substitute.intent.getSerializableExtra("ARG_ENTITY") as ProjectConfigEntity?
        substitute.projectNode = substitute.intent.getParcelableExtra<ProjectNode>("ARG_ADDITION")
        // The field's own value serves as the default, so a bundle without ARG_PATH leaves
        // photoPath unchanged.
        substitute.photoPath = if (null == substitute.intent
                .extras
        ) substitute.photoPath else substitute.intent
            .extras!!.getString(
                "ARG_PATH", substitute.photoPath
            )

        substitute.createVideoSource = if (null == substitute.intent
                .extras
        ) substitute.createVideoSource else substitute.intent
            .extras!!.getString(
                "ARG_CREATE_SOURCE", substitute.createVideoSource
            )
    }
}
