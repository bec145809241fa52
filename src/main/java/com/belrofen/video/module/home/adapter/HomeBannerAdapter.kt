/*
 * Shows home banner images and routes taps on them. If MMKVManger records privacy consent, a tap
 * opens the banner's forward URL through ArouterHelper and logs a click under the banner's title.
 * Without consent, a privacy dialog opens instead. Image URLs and titles come from getCBSI18nText
 * called on the I18n fields, with the plain field passed as its argument.
 */
package com.belrofen.video.module.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.account.CBSHomeBannerData
import com.belrofen.video.module.common.extensions.getCBSI18nText
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.ArouterHelper
import com.belrofen.video.module.common.widget.dialog.PrivacyDialog
import com.belrofen.video.module.home.R
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter : BannerAdapter<CBSHomeBannerData, HomeBannerAdapter.BannerViewHolder>(ArrayList()) {

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.imgBanner)
    }

    override fun onCreateHolder(viewGroup: ViewGroup?, viewType: Int): BannerViewHolder {
        // The non-null assertion throws if the banner library passes a null parent.
        return BannerViewHolder(
            LayoutInflater.from(viewGroup!!.context).inflate(R.layout.item_home_banner, viewGroup, false)
        )
    }

    @SuppressLint("CheckResult")
    override fun onBindView(holder: BannerViewHolder, data: CBSHomeBannerData, position: Int, size: Int) {
        // dontAnimate makes Glide show the loaded image with no transition.
        Glide.with(holder.itemView.context).load(data.imageUrlI18n.getCBSI18nText(data.imageUrl)).dontAnimate().into(holder.iv)
        // The listener is set on every bind and replaces the previous one, so a recycled holder
        // always acts on the data it currently shows.
        holder.itemView.setOnClickListener {
            // Consent is read at tap time, so after the user agrees in the dialog the next tap
            // navigates.
            if (MMKVManger.privacyAgree) {
                ArouterHelper.toDynamicPage(
                    holder.itemView.context,
                    data.forwardUrl,
                    data.internal,
                    data.titleI18n.getCBSI18nText(data.title)
                )
                TrackCommon.bannerClick(data.titleI18n.getCBSI18nText(data.title))
            } else {
                // The cast requires the item's context to be an AppCompatActivity; any other
                // context throws ClassCastException.
                PrivacyDialog.create(holder.itemView.context as AppCompatActivity).show()
            }
        }
    }
}
