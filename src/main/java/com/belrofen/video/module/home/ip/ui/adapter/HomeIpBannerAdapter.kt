/*
 * Supplies the pages of a home banner carousel. Glide loads each entity's image from its imageUrl,
 * and when the result is an animated WebP, its animation is limited to one loop and stopped at its
 * end. Tapping a page opens the entity's forwardUrl through ArouterHelper and records a click, but
 * only after the user has agreed to the privacy terms; otherwise a privacy dialog is shown
 * instead. The adapter starts with an empty list and inflates item_home_ip_banner for each page
 * holder.
 */
package com.belrofen.video.module.home.ip.ui.adapter

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.ArouterHelper
import com.belrofen.video.module.common.widget.dialog.PrivacyDialog
import com.belrofen.video.module.home.ip.R
import com.belrofen.video.module.home.ip.entity.IpHomeBannerEntity
import com.youth.banner.adapter.BannerAdapter

class HomeIpBannerAdapter : BannerAdapter<IpHomeBannerEntity, HomeIpBannerAdapter.BannerViewHolder>(ArrayList()) {
    /**
     * Cleared whenever a banner's WebP animation finishes.
     */
    private var hasShowBannerAnim = false
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.imgBanner)
    }

    override fun onBindView(holder: BannerViewHolder, data: IpHomeBannerEntity, position: Int, size: Int) {
        Glide.with(holder.itemView.context)
            .load(data.imageUrl)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.e("HomeIpBannerAdapter", "onLoadFailed: ${e?.message}")
                    // Returning false lets Glide go on to its normal failure handling for the
                    // target after the error is logged.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    try {
                        // Only animated WebP results get the one-loop setup; other drawables pass
                        // through unchanged, and any exception here is printed rather than
                        // breaking the load.
                        if (resource is WebpDrawable) {
                            val callback =  object : Animatable2Compat.AnimationCallback() {
                                override fun onAnimationEnd(drawable: Drawable?) {
                                    hasShowBannerAnim = false
                                    resource.stop()
                                }
                            }
                            resource.registerAnimationCallback(callback)
                            // 设置默认播放一次
                            resource.setLoopCount(1)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // False means Glide still puts the drawable on the ImageView itself; the
                    // listener only adjusts it.
                    return false
                }
            })
            .dontAnimate()
            .into(holder.iv)
        holder.itemView.setOnClickListener {
            if (MMKVManger.getPrivacyAgree()) {
                val title = data.title
                // A null internal flag is treated as true, and a null title becomes an empty
                // string for tracking.
                ArouterHelper.toDynamicPage(holder.itemView.context, data.forwardUrl, data.internal ?: true, title)
                TrackCommon.bannerClick(title ?: "")
            } else {
                // Requires the item view's context to be an AppCompatActivity, since the dialog is
                // created from it.
                PrivacyDialog.create(holder.itemView.context as AppCompatActivity).show()
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent!!.context).inflate(
                R.layout.item_home_ip_banner,
                parent,
                false
            )
        )
    }
}
