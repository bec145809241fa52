package com.belrofen.video.module.personal.ui.message

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.account.MessageBoxService
import com.belrofen.video.module.common.api.MessageList
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.utils.ArouterHelper
import com.belrofen.video.module.personal.databinding.ActivityMessageBoxListBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.getDp
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import androidx.core.text.HtmlCompat

@Route(path = "/module_personal/message_box")
class MessageBoxListActivity : BaseActivity() {

    companion object {
        const val ARG_TEMPLATE_TYPE = "template_type"
        const val ARG_TEMPLATE_CATEGORY = "template_category"
    }

    private var templateCategory: Int?=null
    private var templateType: Int = 0

    private fun getIconResId(): Int {
        // Categories 6 and 7 get their own icons; every other value, including null, falls back to
        // the officials icon.
        return when (templateCategory) {
            6->R.drawable.ic_message_box_invite_reward
            7->R.drawable.ic_message_box_customize
            else->R.drawable.ic_message_box_officials
        }
    }

    /**
     * Categories 6 and 7 map to message type 1; all others, including null, map to 2.
     */
    private fun getMessageType(): Int = when (templateCategory) {
        6,
        7-> {
            1
        }
        else -> {
            2
        }
    }

    private val binding by ViewBindingProvider(ActivityMessageBoxListBinding::class.java).also {
        setViewProvider(it)
    }

    private val messageBoxModel by lazy {
        (ARouter.getInstance().build("/module_personal/message_box_model").navigation() as MessageBoxService).instance
    }


    private val messageAdapter by lazy {
        MessageAdapter()
    }

    private var current = 1

    private fun initListView() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }
        binding.rvMessageBoxList.layoutManager=LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.rvMessageBoxList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG)  // 创建画笔
            private val leftMargin = getDp(20)
            private val rightMargin = getDp(20)
            private val divHeight: Int = getDp(1)

            init {
                paint.style = Paint.Style.FILL
                paint.color = Color.parseColor("#1FFFFFFF")
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val childCount: Int = parent.childCount
                // Draws a 1dp strip under each attached child, inset 20dp plus padding on each
                // side.
                for (i in 0 until childCount) {
                    val holder=parent.getChildViewHolder(parent.getChildAt(i))

                    val adapterPosition = holder.bindingAdapterPosition
                    // Children with no adapter position are skipped, so no divider is drawn for
                    // them.
                    if(adapterPosition==RecyclerView.NO_POSITION)continue

                    val child: View = parent.getChildAt(i)
                    val top = child.bottom
                    val bottom = top + divHeight
                    val left: Float = (parent.paddingLeft + leftMargin).toFloat()
                    val right: Float = (parent.width - parent.paddingRight - rightMargin).toFloat()
                    c.drawRect(left, top.toFloat(), right, bottom.toFloat(), paint)
                }
            }
        })
        binding.rvMessageBoxList.setHasFixedSize(true)
        // No item animator is set, so list changes apply without change animations.
        binding.rvMessageBoxList.itemAnimator=null
        binding.rvMessageBoxList.adapter = messageAdapter
        messageAdapter.setOnItemClickListener { _, _, position ->
            val item = messageAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            // 没有跳转地址时，取消息内容中最后一个有效链接
            val linkUrl = if (!TextUtils.isEmpty(item.url)) item.url
            else {
                // A null remark throws at the !!, and any parse failure is caught, so linkUrl
                // becomes null.
                try {
                    val html =
                        HtmlCompat.fromHtml(item.remark!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    val urlSpans = html.getSpans(0, html.length, URLSpan::class.java)
                    var spanUrl: String? = null
                    // Walks the spans from the end so the last non-empty link wins.
                    for (i in urlSpans.indices.reversed()) {
                        val urlSpan = urlSpans[i]
                        val url = urlSpan.url
                        if (!TextUtils.isEmpty(url)) {
                            spanUrl = url
                            break
                        }
                    }
                    spanUrl
                } catch (e: Exception) {
                    null
                }
            }
            ArouterHelper.toDynamicPage(
                this,
                linkUrl,
                true
            )
        }
    }

    /**
     * Requests page current + 1 but only advances current when that page came back full, so a
     * short page is never counted as loaded.
     */
    private fun onLoadMore() {
        lifecycleScope.launchSafely {

            (messageBoxModel.getMessageList(
                current + 1,
                type = templateType,
                id = templateCategory
            ) ?: MessageList()).apply {
                list?.let {
                    if (it.isNotEmpty()) {
                        page?.let { item ->
                            if (item.count < item.page_size) {
                                binding.refreshLayout.setEnableLoadMore(false)
                            } else {
                                current++
                            }
                        } ?: let { _ ->
                            if (it.size < 20) {
                                binding.refreshLayout.setEnableLoadMore(false)
                            } else {
                                current++
                            }
                        }
                        val messages = it.map { data ->
                            val timestamp = (data.create_time ?: 0) * 1000

                            MessageBoxItem(
                                data.user_msg_id,
                                data.title,
                                iconResId = getIconResId(),
                                remark = data.remark,
                                imageUrl = data.mobile_img,
                                createTime = timestamp,
                                messageType = getMessageType(),
                                url = data.mobile_url,
                                isRead = data.is_read == 1
                            )
                        }.toMutableList()
                        messageAdapter.addData(messages)

                        updateUnreadMessage(messages)
                    }
                }
            }




            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

        }.invokeOnCompletion {
            // Cancellation is ignored. Any other failure stops the load-more footer and keeps the
            // loaded items shown.
            it?.let {
                if (it is CancellationException) return@let
                it.printStackTrace()
                binding.refreshLayout.finishLoadMore(false)
            }
        }
    }

    private fun onRefresh() {

        // Reset before launching so the request below asks for page 1 and later load-more calls
        // continue from 2.
        current = 1
        lifecycleScope.launchSafely {
            (messageBoxModel.getMessageList(
                current,
                type = templateType,
                id = templateCategory
            ) ?: MessageList()).apply {
                // An empty or null first page switches to state 3 and leaves the adapter's old
                // items in place.
                if (list.isNullOrEmpty()) {
                    binding.uiStateView.switchState(3)
                } else {
                    binding.uiStateView.switchState(2)
                    binding.refreshLayout.setEnableLoadMore(true)
                    page?.let {
                        if (it.count < it.page_size) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    } ?: let { _ ->
                        if (list!!.size < 20) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }

                    val messages = list!!.map { data ->
                        val timestamp = (data.create_time ?: 0) * 1000

                        MessageBoxItem(
                            data.user_msg_id,
                            data.title,
                            iconResId = getIconResId(),
                            remark = data.remark,
                            imageUrl = data.mobile_img,
                            createTime = timestamp,
                            messageType = getMessageType(),
                            url = data.mobile_url,
                            isRead = data.is_read == 1
                        )
                    }.toMutableList()
                    messageAdapter.setNewInstance(messages)


                    updateUnreadMessage(messages)
                }
            }
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

        }.invokeOnCompletion {
            it?.let {
                if (it is CancellationException) return@let
                it.printStackTrace()
                binding.uiStateView.switchState(1)
            }
        }
    }
    //单独更新每一页的未读消息
    private suspend fun updateUnreadMessage(messages: MutableList<MessageBoxItem>) {
        try {
            val unread =
                messages.filter { it.isRead.not() }.mapNotNull { it.msgId }
            if (unread.isNotEmpty()) {
                messageBoxModel.updateUnreadMessages(
                    unread
                )
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }.let { updated ->
            runCatching {
                // The unread count is re-fetched only after a successful update, and a failure
                // here is swallowed by runCatching.
                if (updated) messageBoxModel.getUnreadMessageCount()
            }
        }
    }


    override fun initView() {
        super.initView()
        toImmersive()
        binding.tvTitle.offsetStatusBarMargin()
        binding.ivBack.onLightClickListener {
            finish()
        }

        // A missing extra leaves the category null, which is passed as-is to getMessageList; an
        // explicit extra, even 0, is sent as that number.
        templateCategory = if (intent.hasExtra(ARG_TEMPLATE_CATEGORY)) {
            intent.getIntExtra(ARG_TEMPLATE_CATEGORY, 0)
        } else null

        templateType = intent.getIntExtra(ARG_TEMPLATE_TYPE, 0)

        binding.tvTitle.text=intent.getStringExtra("ARG_TITLE")

        initListView()



        binding.uiStateView.attachView(
            arrayListOf(
                binding.rvMessageBoxList

            )
        )

        binding.uiStateView.onRetryClickListener = {
            binding.uiStateView.switchState(0)
            onRefresh()
        }

        // The initial load enters state 0 first, the same sequence the retry handler uses.
        binding.uiStateView.switchState(0)
        onRefresh()
    }
}
