/*
 * A horizontal row view that inflates view_personal_item into itself. It fills the icon and name
 * from the itemName and icon XML attributes. Callers can read ivIcon and tvName but cannot replace
 * them.
 */
package com.belrofen.video.module.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belrofen.video.module.common.opt.setDrawableToView
import com.belrofen.video.module.personal.R
import com.ws.libs.utils.dp

class PersonalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var ivIcon: ImageView
        private set
    var tvName: TextView
        private set

    init {
        orientation = LinearLayout.HORIZONTAL
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_personal_item, this, true)
        ivIcon = rootView.findViewById(R.id.ivIcon)
        tvName = rootView.findViewById(R.id.tvName)
        // During init the view has no parent yet, so this resolves to the row itself, giving it a
        // 48dp minimum height.
        rootView.rootView.minimumHeight = 48.dp
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView)
        tArray.getString(R.styleable.PersonalItemView_itemName)?.let {
            tvName.text = it
        }

        tArray.getDrawable(R.styleable.PersonalItemView_icon)?.let {
            ivIcon.setDrawableToView(it)
        }
        // Recycled only after the last attribute read; the TypedArray must not be touched
        // afterwards.
        tArray.recycle()
    }
}
