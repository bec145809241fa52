/*
 * Shows each ResourceNode as a preview card. A blurred, tinted thumbnail fills the back layer, and
 * the frame image sits on top. On low-memory devices the frame image is decoded in a cheaper
 * format. The frame's scale type is chosen from the resource's ratio string. Taps on the create
 * button are filtered by a fast-click check and then passed to clickCreateListener with the bound
 * item.
 */
package com.belrofen.video.module.edit.ui.talking_photo.preview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.belrofen.video.module.common.extensions.isLowMemoryDevice
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemTalkingPhotoPreviewBinding
import com.belrofen.video.module.edit.ex.getRatio
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.corners
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

class TalkingPhotoPreviewAdapter : BindAdapter<ResourceNode, ItemTalkingPhotoPreviewBinding>() {

    /**
     * Set by the host screen and called with the item bound to the tapped card; while it is null,
     * taps on the create button do nothing.
     */
    var clickCreateListener: ((ResourceNode) -> Unit)? = null

    override fun onBindView(
        binding: ItemTalkingPhotoPreviewBinding,
        item: ResourceNode,
        position: Int
    ) {
        val context = binding.root.context
        val thumb = item.thumbUrl()
        // The thumbnail is blurred first and then tinted by the colour filter, so ivPicBlur acts
        // as a muted backdrop behind the frame image.
        Glide.with(context)
            .load(thumb)
            .transform(BlurTransformation(24,24), ColorFilterTransformation(Color.parseColor("#83000000")))
            .into(binding.ivPicBlur)

        val frameUrl = item.frame_url
        if (isLowMemoryDevice()){
            // 1. 低端机：将图片解码为更省内存的 RGB_565
            Glide.with(context)
                .asBitmap() // 明确指定加载为 Bitmap
                .format(DecodeFormat.PREFER_RGB_565) // 【关键】将解码格式设置为 RGB_565，内存占用直接减半
                .load(frameUrl)
                .into(binding.ivPic)
        }else{
            // 2. 高端机：正常加载
            Glide.with(context)
                .load(frameUrl)
                .into(binding.ivPic)
        }

        try {
            // The ratio is expected in the form "W_H": "9_16" gives 9 < 16, so a portrait frame
            // uses CENTER_CROP, while "16_9" or "1_1" gives FIT_CENTER. A null id, a failed lookup
            // or a malformed string throws here, and the catch leaves the scale type unchanged.
            val ratioEnum = OmpResource.get(item.id!!).getRatio()
            val width = ratioEnum.split("_")
            if (width[0].toInt() < width[1].toInt()){
                binding.ivPic.scaleType = ImageView.ScaleType.CENTER_CROP
            }else{
                binding.ivPic.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.flCreateVideo.corners()

        binding.flCreateVideo.setOnClickListener {
            // Returns early when ClickUtils.isFastClick flags this tap on the button as a rapid
            // repeat.
            if (ClickUtils.isFastClick(binding.flCreateVideo)) return@setOnClickListener
            clickCreateListener?.invoke(item)
        }

        binding.logoGroup.isVisible = true
    }

    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemTalkingPhotoPreviewBinding {
        // BindAdapter calls this constructor reference to create the binding for each new row.
        return ItemTalkingPhotoPreviewBinding::inflate
    }
}
