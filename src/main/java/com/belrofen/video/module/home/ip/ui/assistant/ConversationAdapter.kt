/*
 * Drives a chat-style RecyclerView over a mutable list of Conversation items and shows each item
 * in one of five layouts: header, robot answer, user message, customized card or divider. Callers
 * change the list through the add, remove and update methods, which pair each change with the
 * matching notify call. Row taps go to a MenuActionListener, which gets the item looked up at tap
 * time. All text passes through setMessageText, which either sets it directly or, through
 * animateTextOrNot, types it out once for strings queued in animatedText. Much of the robot row's
 * UI (tips, menus, confirm buttons, loading) depends on isLast, so list changes also re-notify the
 * trailing rows.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.home.ip.R
import com.belrofen.video.module.home.ip.view.LoadingTextView
import com.belrofen.video.module.home.ip.view.MessageStateView
import com.belrofen.video.module.home.ip.view.TipsLayout
import com.ws.libs.utils.ScreenUtils

/**
 * typeWriterListener is handed to the header and robot message views, so outside code hears their
 * typewriter progress; customized and user rows do not get it.
 */
class ConversationAdapter(
    val context: Context,
    private val typeWriterListener: LoadingTextView.TypeWriterListener? = null
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Adapter positions are indexes into this list. Code that changes it directly must also send
     * the matching notify call, because the adapter keeps no copy.
     */
    val conversations = mutableListOf<Conversation>()
    /**
     * Every callback goes through a null-checked call, so while this is null, taps are simply
     * dropped.
     */
    var menuActionListener: MenuActionListener? = null

    /**
     * Widest a message bubble may be: screen width minus 64dp. For a 1080 px screen at density 3
     * that is 1080 - 192 = 888 px. Robot rows also subtract the padding of their message layout.
     */
    private val maxWidth: Int =
        ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 64).toInt()
    /**
     * Strings waiting for a typewriter animation. animateTextOrNot removes an entry the first time
     * matching text is bound, so each queued string animates once and later rebinds show it at
     * once.
     */
    val animatedText = mutableSetOf<String>()

    /**
     * Chooses typewriter or instant display by looking up text.toString() in animatedText, so
     * spans such as highlights do not affect the match. The step suffix goes after the text,
     * either passed to startTypingText or concatenated for instant display.
     */
    private fun animateTextOrNot(
        view: LoadingTextView,
        text: CharSequence,
        step: String? = null
    ) {
        // An empty queue takes the same path as a missing entry: typing started by an earlier bind
        // is stopped with false and the full text is shown.
        if (animatedText.isEmpty()) {
            view.stopTypingText(false)
            if (!TextUtils.isEmpty(step)) {
                view.text = StringBuilder(text).append(step)
            } else {
                view.text = text
            }
        } else {
            // The entry is removed before typing starts, so a later rebind of the same row, such
            // as a payload update, does not restart the animation.
            if (animatedText.contains(text.toString())) {
                animatedText.remove(text.toString())
                if (!TextUtils.isEmpty(step)) {
                    view.startTypingText(text, step)
                } else {
                    view.startTypingText(text)
                }
            } else {
                // Stops any typing an earlier bind started on this view before the text is shown
                // directly.
                view.stopTypingText(false)
                if (!TextUtils.isEmpty(step)) {
                    view.text = StringBuilder(text).append(step)
                } else {
                    view.text = text
                }
            }
        }
    }

    // True if the conversation is the last robot message in the list
    private fun isLastItem(conversation: Conversation): Boolean {
        // Compares by identity (===), so an equal but distinct object does not match, and with no
        // robot items the null from lastOrNull gives false. It filters on the viewType field, not
        // getItemViewType, so the position-0 header override does not apply here.
        return this.conversations.filter { it.viewType == 2 }.lastOrNull() === conversation
    }

    /**
     * Colors the first occurrence of highlight white and bold, then hands the result to
     * animateTextOrNot, so highlighted text can still be typed out. For example, "Hello world"
     * with highlight "world" gets both spans over indexes 6 to 11. If the highlight is absent the
     * plain text is used, and null text becomes "".
     */
    private fun setHighlightText(
        position: Int,
        view: LoadingTextView,
        text: CharSequence?,
        step: String? = null,
        highlight: String,
    ) {
        var textCopy: CharSequence = text ?: ""
        if (text != null) {
            val highlightStartIndex: Int = text.indexOf(highlight)
            if (highlightStartIndex >= 0) {
                val spannableStringBuilder = SpannableString(text)

                // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range takes the
                // style and text inserted at its end does not.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    highlightStartIndex,
                    highlightStartIndex + highlight.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    highlightStartIndex,
                    highlightStartIndex + highlight.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                textCopy = spannableStringBuilder
            }
        }
        animateTextOrNot(view, textCopy, step)
    }

    /**
     * Shows the trimmed message plus an optional step suffix. Only two routes can animate. Any
     * highlighted message of type 5 or guide message goes through animateTextOrNot whatever
     * animate says. A guide message without a highlight does so only when animate is true. Every
     * other case sets the text directly.
     */
    private fun setMessageText(
        position: Int,
        view: LoadingTextView,
        conversation: Conversation,
        animate: Boolean = true
    ) {
        // Trimming before the emptiness check makes whitespace-only messages show as empty, and
        // the later !! calls rely on this check having passed.
        if (TextUtils.isEmpty(conversation.message?.trim())) {
            view.text = ""
        } else {
            // For customized cards the animate flag is never consulted.
            if (conversation.viewType == 5) {
                if (!TextUtils.isEmpty(conversation.highlight)) {
                    setHighlightText(
                        position,
                        view,
                        conversation.message!!.trim(),
                        conversation.step,
                        conversation.highlight!!
                    )
                } else {
                    if (!TextUtils.isEmpty(conversation.step)) {
                        view.text =
                            StringBuilder(conversation.message!!.trim()).append(conversation.step)
                    } else {
                        view.text = conversation.message!!.trim()
                    }
                }
            } else {
                if (conversation.isGuideMessage) {
                    if (!TextUtils.isEmpty(conversation.highlight)) {
                        setHighlightText(
                            position,
                            view,
                            conversation.message!!.trim(),
                            conversation.step,
                            conversation.highlight!!
                        )
                    } else {
                        if (animate) {
                            animateTextOrNot(view, conversation.message!!.trim(), conversation.step)
                        } else {
                            if (!TextUtils.isEmpty(conversation.step)) {
                                view.text =
                                    StringBuilder(conversation.message!!.trim()).append(conversation.step)
                            } else {
                                view.text = conversation.message!!.trim()
                            }
                        }
                    }
                } else {
                    // Messages that are neither type 5 nor guide messages never animate.
                    if (!TextUtils.isEmpty(conversation.step)) {
                        view.text =
                            StringBuilder(conversation.message!!.trim()).append(conversation.step)
                    } else {
                        view.text = conversation.message!!.trim()
                    }
                }
            }
        }
    }

    /**
     * Sets msgId before adding, so it equals the index the item takes, such as "4" when four items
     * already exist. It then refreshes the last rows, at most six and the new one included, so
     * rows whose isLast-based UI changed rebind. With 10 items the range is start 4, count 6; with
     * 3 items it is start 0, count 3. A non-null payload sends those rebinds through the partial
     * bind path.
     */
    fun addConversation(
        conversation: Conversation,
        payload: Any? = null
    ) {
        conversation.msgId = generateId()
        conversations.add(conversation)
        notifyItemInserted(conversations.size - 1)
        notifyItemRangeChanged(
            (conversations.size - 6).coerceAtLeast(0),
            conversations.size.coerceAtMost(6),
            payload
        )
    }

    /**
     * Replaces the whole list and rebinds everything. No ids are assigned here, so items keep
     * whatever msgId they carry.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addConversations(datas: List<Conversation>) {
        conversations.clear()
        conversations.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * True only for a successful user message that is also the last item flagged isUser. The
     * lambda tests the outer conversation's status, which is already success at this point, so the
     * search reduces to the last user item. getItem throws for an index outside the list.
     */
    fun canModify(position: Int): Boolean {
        val conversation = getItem(position)
        if (conversation.isUser && conversation.status == Conversation.STATUS_SUCCESS) {
            val lastModifiableIndex = conversations.indexOfLast {
                it.isUser && conversation.status == Conversation.STATUS_SUCCESS
            }
            return lastModifiableIndex == position
        }
        return false
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always drawn as the header whatever its viewType. Other rows use the
        // item's own viewType, and any value onCreateViewHolder does not match gets the user
        // layout.
        if (position == 0) return 1
        return getItem(position).viewType
    }

    fun removeConversation(conversation: Conversation) {
        // The index is taken before removal so the notify uses the old position; an item not in
        // the list is ignored.
        val index = conversations.indexOf(conversation)
        if (index >= 0) {
            conversations.remove(conversation)
            notifyItemRemoved(index)
        }
    }

    /**
     * Keeps the given item and removes everything after it, starting from the end so each notified
     * index is still valid when sent. With 5 items and the target at index 1, indexes 4, 3 and 2
     * go. Nothing happens if the item is absent or already last, and runCatching discards any
     * exception thrown partway.
     */
    fun removeConversationsFrom(conversation: Conversation) {
        val index = conversations.indexOf(conversation)
        if (index >= 0 && index < itemCount - 1) {
            runCatching {
                // The range bounds are fixed when the loop starts, so the shrinking itemCount does
                // not shift them.
                for (i in (itemCount - 1) downTo index + 1) {
                    conversations.removeAt(i)
                    notifyItemRemoved(i)
                }
            }
        }
    }

    /**
     * Removes the item only if it is in the list and either ends the list or is followed by a
     * divider. It then refreshes two rows starting three above the removed index: index 7
     * refreshes positions 4 and 5, clamped to 0 near the top.
     */
    fun removeLastConversation(conversation: Conversation) {
        val index = conversations.indexOf(conversation)
        val nextItem = conversations.getOrNull(index + 1)
        if ((nextItem == null || nextItem.isDivider) && index >= 0) {
            conversations.remove(conversation)
            notifyItemRemoved(index)
            notifyItemRangeChanged((index - 3).coerceAtLeast(0), 2)
        }
    }

    /**
     * Rebinds the row of this item, matched with equals; a payload selects partial binding in the
     * three-argument onBindViewHolder.
     */
    fun updateConversation(conversation: Conversation, payload: Any? = null) {
        val index = conversations.indexOf(conversation)
        notifyItemChanged(index, payload)
    }

    /**
     * Listeners are set once per holder and read absoluteAdapterPosition when tapped, so they
     * follow the row through inserts and removals. getItemOrNull turns NO_POSITION (-1) or a stale
     * index into null, and the tap is dropped.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val holder: BaseViewHolder
        when (viewType) {
            // header
            1 -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_conversation_header, parent, false)
                holder = BaseViewHolder(view)

                holder.getView<LoadingTextView>(R.id.tvMessage).apply {
                    maxWidth = this@ConversationAdapter.maxWidth
                    setTypeWriterListener(this@ConversationAdapter.typeWriterListener)
                }
            }

            // divider
            4 -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_conversation_divider, parent, false)
                holder = BaseViewHolder(view)
            }

            // robot
            2 -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_conversation_robot, parent, false)
                holder = BaseViewHolder(view)
                val messageLayout = holder.getView<ConstraintLayout>(R.id.messageLayout)
                val messageView = holder.getView<LoadingTextView>(R.id.tvMessage)
                // The width limit is applied twice, as a ConstraintSet max width and as the view's
                // own maxWidth. Each is reduced by the message layout's horizontal padding, so the
                // bubble including its padding stays within maxWidth.
                ConstraintSet().apply {
                    clone(messageLayout)
                    constrainMaxWidth(
                        messageView.id,
                        maxWidth - messageLayout.paddingStart - messageLayout.paddingEnd
                    )
                    applyTo(messageLayout)
                }
                messageView.apply {
                    maxWidth =
                        this@ConversationAdapter.maxWidth - messageLayout.paddingStart - messageLayout.paddingEnd
                    // Returning true consumes the long press so it is not also handled as a click.
                    setOnLongClickListener {
                        val position = holder.absoluteAdapterPosition
                        getItemOrNull(position)?.let { menuActionListener?.onCopy(it, position) }
                        true
                    }
                    setTypeWriterListener(this@ConversationAdapter.typeWriterListener)
                }
                holder.getView<View>(R.id.ivCopy).onLightClickListener {
                    val position = holder.absoluteAdapterPosition
                    getItemOrNull(position)?.let { menuActionListener?.onCopy(it, position) }
                }
                // The retry and regenerate buttons both report onRegenerate.
                holder.getView<View>(R.id.ivRetry).onLightClickListener {
                    val position = holder.absoluteAdapterPosition
                    getItemOrNull(position)?.let { menuActionListener?.onRegenerate(it, position) }
                }
                holder.getView<View>(R.id.ivRegenerate).onLightClickListener {
                    val position = holder.absoluteAdapterPosition
                    getItemOrNull(position)?.let { menuActionListener?.onRegenerate(it, position) }
                }
                holder.getView<View>(R.id.tvConfirm).onLightClickListener {
                    val position = holder.absoluteAdapterPosition
                    getItemOrNull(position)?.let { menuActionListener?.onConfirm(it, position) }
                }
                holder.getView<View>(R.id.tvModify).onLightClickListener {
                    val position = holder.absoluteAdapterPosition
                    getItemOrNull(position)?.let { menuActionListener?.onModify(it, null, position) }
                }
                holder.getView<TipsLayout>(R.id.tipsLayout).setOnTagClickListener(object :
                    TipsLayout.OnTipsClickListener {
                    override fun onTipsClick(tip: String?) {
                        val position = holder.absoluteAdapterPosition
                        // The row below is passed on as nextItem and is checked for a generation
                        // still running.
                        val item = getItemOrNull(position + 1)
                        // Ignore while the next answer is still being generated
                        if (item != null && item.status == Conversation.STATUS_GENERATING) {
                            return
                        }
                        getItemOrNull(position)?.let { menuActionListener?.onTips(tip, it, item, position) }
                    }
                })
            }

            // customized
            5 -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_conversation_customized, parent, false)
                holder = BaseViewHolder(view)
                // Customized cards get the full maxWidth and no typewriter listener.
                holder.getView<LoadingTextView>(R.id.tvMessage).apply {
                    maxWidth = this@ConversationAdapter.maxWidth
                }
                holder.getView<View>(R.id.tvCancel).onLightClickListener {
                    val position = holder.absoluteAdapterPosition
                    getItemOrNull(position)?.let { menuActionListener?.onCancel(it, position) }
                }
                holder.getView<View>(R.id.tvGo).onLightClickListener {
                    val position = holder.absoluteAdapterPosition
                    getItemOrNull(position)?.let { menuActionListener?.onCustomize(it, position) }
                }
            }

            // user message
            else -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_conversation_me, parent, false)
                holder = BaseViewHolder(view)
                holder.getView<TextView>(R.id.tvMessage).apply {
                    maxWidth = this@ConversationAdapter.maxWidth
                    setOnLongClickListener {
                        val position = holder.absoluteAdapterPosition
                        getItemOrNull(position)?.let { menuActionListener?.onCopy(it, position) }
                        true
                    }
                    onLightClickListener {
                        val position = holder.absoluteAdapterPosition
                        // Tapping the text opens editing only for the message canModify allows. If
                        // the row after it is still generating, a toast is shown and onModify is
                        // not called.
                        if (position != RecyclerView.NO_POSITION && canModify(position)) {
                            val item = getItemOrNull(position + 1)
                            if (item != null && item.status == Conversation.STATUS_GENERATING) {
                                showToast("回答生成中，请稍后修改")
                                return@onLightClickListener
                            }
                            menuActionListener?.onModify(getItem(position), item, position)
                        }
                    }
                }
                // Tapping the failure icon asks for the message to be resent.
                holder.getView<View>(R.id.ivFail).onLightClickListener {
                    val position = holder.absoluteAdapterPosition
                    getItemOrNull(position)?.let { menuActionListener?.onResend(it, position) }
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full bind. Otherwise robot rows get a lighter refresh that sets
        // text with animate false and leaves the tips layout and showMenus alone. Header rows only
        // reset text and loading. All other types fall back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder.itemViewType == 2) {
                val item = getItem(position)
                val tag = holder.getView<View>(R.id.tv_ai_generate)
                // Recomputed on each partial bind, because appending a robot item moves the AI tag
                // off the older rows.
                tag.isVisible = isLastItem(item)
                val messageView = holder.getView<LoadingTextView>(R.id.tvMessage)
                setMessageText(position, messageView, item, false)
                messageView.setLoading(item.status == Conversation.STATUS_GENERATING && this@ConversationAdapter.isLast(position))

                val regenerateView = holder.getView<MessageStateView>(R.id.ivRegenerate)
                val menuView = holder.getView<View>(R.id.menuGroup)
                // WAITING and FAILURE leave menuGroup as it was here, unlike the full bind, which
                // sets it for every listed status.
                when (item.status) {
                    Conversation.STATUS_WAITING -> {
                        regenerateView.state = MessageStateView.STATE_LOADING
                    }

                    Conversation.STATUS_FAILURE -> {
                        regenerateView.state = MessageStateView.STATE_FAILED
                    }

                    Conversation.STATUS_GENERATING -> {
                        regenerateView.visibility = View.GONE
                    }

                    Conversation.STATUS_SUCCESS -> {
                        regenerateView.visibility = View.GONE
                        menuView.visibility =
                            if (item.isValid && isLast(position) && !item.isGuideMessage) View.VISIBLE else View.GONE
                    }
                }
                if (item.status == Conversation.STATUS_SUCCESS && item.isSummarize && item.isValid && isLast(
                        position
                    ) && !item.isClicked
                ) {
                    holder.setGone(R.id.tvConfirm, false)
                    holder.setGone(R.id.tvModify, false)
                } else {
                    holder.setGone(R.id.tvConfirm, true)
                    holder.setGone(R.id.tvModify, true)
                }
            } else if (holder.itemViewType == 3) {
                onBindViewHolder(holder, position)
            } else if (holder.itemViewType == 1) {
                val item = getItem(position)
                val tvMessage = holder.getView<LoadingTextView>(R.id.tvMessage)
                setMessageText(position, tvMessage, item)
                tvMessage.setLoading(false)
            } else {
                onBindViewHolder(holder, position)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // Full bind per view type; divider rows and any unmatched type only read the item.
        val item = getItem(position)
        if (holder.itemViewType == 1) {
            val headView = holder.getView<ImageView>(R.id.ivHead)
            // The header image is always the same fixed drawable.
            Glide.with(context).load(com.belrofen.video.module.res.R.drawable.ic_home_ip_entrance)
                .into(headView)
            val messageView = holder.getView<LoadingTextView>(R.id.tvMessage)
            setMessageText(position, messageView, item)
            messageView.setLoading(false)
        } else if (holder.itemViewType == 5) {
            val messageView = holder.getView<LoadingTextView>(R.id.tvMessage)
            setMessageText(position, messageView, item, animate = false)
            messageView.setLoading(false)
        } else if (holder.itemViewType == 3) {
            val failState = holder.getView<MessageStateView>(R.id.ivFail)
            val messageView = holder.getView<LoadingTextView>(R.id.tvMessage)
            messageView.text = item.message?.trim()
            // The underline marks the one user message that canModify allows editing.
            messageView.setShowUnderline(canModify(position))
            when (item.status) {
                Conversation.STATUS_GENERATING -> {
                    failState.state = MessageStateView.STATE_SUCCESS
                    messageView.setLoading(true)
                }

                Conversation.STATUS_SUCCESS -> {
                    failState.state = MessageStateView.STATE_SUCCESS
                    messageView.setLoading(false)
                }

                Conversation.STATUS_FAILURE -> {
                    failState.state = MessageStateView.STATE_FAILED
                    messageView.setLoading(false)
                }

                Conversation.STATUS_WAITING -> {
                    // WAITING shows the fail icon in its loading state with a loadingDelay of 1000
                    // ms, while GENERATING puts the loading on the text instead.
                    failState.loadingDelay = 1000L
                    failState.state = MessageStateView.STATE_LOADING
                    messageView.setLoading(false)
                }
            }
        } else if (holder.itemViewType == 2) {
            val tag = holder.getView<View>(R.id.tv_ai_generate)
            tag.isVisible = isLastItem(item)
            val tipsLayout = holder.getView<TipsLayout>(R.id.tipsLayout)
            // Tips show only on the last successful non-summary answer whose tips were not
            // clicked. Otherwise the layout is hidden and emptied, so a recycled view shows no old
            // tags.
            if (item.auxiliaryTips.isNullOrEmpty() || item.isClicked || !isLast(position) || item.isSummarize || item.status != Conversation.STATUS_SUCCESS) {
                tipsLayout.visibility = View.GONE
                tipsLayout.removeAllViews()
            } else {
                tipsLayout.visibility = View.VISIBLE
                tipsLayout.setTags(item.auxiliaryTips!!)
            }
            val messageView = holder.getView<LoadingTextView>(R.id.tvMessage)
            setMessageText(position, messageView, item, animate = true)
            // The loading indicator shows only on the last row while it generates.
            messageView.setLoading(item.status == Conversation.STATUS_GENERATING && this@ConversationAdapter.isLast(position))

            // showMenus sets menuGroup first, but each of the four statuses below overwrites it,
            // so its value lasts only for a status outside those four.
            holder.getView<View>(R.id.menuGroup).visibility =
                if (item.showMenus) View.VISIBLE else View.GONE
            val regenerateView = holder.getView<MessageStateView>(R.id.ivRegenerate)
            val menuView = holder.getView<View>(R.id.menuGroup)
            when (item.status) {
                Conversation.STATUS_WAITING -> {
                    regenerateView.state = MessageStateView.STATE_LOADING
                    menuView.visibility = View.GONE
                }

                Conversation.STATUS_FAILURE -> {
                    regenerateView.state = MessageStateView.STATE_FAILED
                    // Failed answers keep the menu visible so retry and copy remain reachable.
                    menuView.visibility = View.VISIBLE
                }

                Conversation.STATUS_GENERATING -> {
                    regenerateView.visibility = View.GONE
                    menuView.visibility = View.GONE
                }

                Conversation.STATUS_SUCCESS -> {
                    regenerateView.visibility = View.GONE
                    menuView.visibility =
                        if (item.isValid && isLast(position) && !item.isGuideMessage) View.VISIBLE else View.GONE
                }
            }
            // Confirm and modify appear together, and only on the last valid, unclicked summary
            // answer that succeeded.
            if (item.status == Conversation.STATUS_SUCCESS && item.isSummarize && item.isValid && isLast(
                    position
                ) && !item.isClicked
            ) {
                holder.setGone(R.id.tvConfirm, false)
                holder.setGone(R.id.tvModify, false)
            } else {
                holder.setGone(R.id.tvConfirm, true)
                holder.setGone(R.id.tvModify, true)
            }
        }
    }

    /**
     * getItem throws on an out-of-range index; getItemOrNull returns null instead, which the tap
     * handlers rely on.
     */
    private fun getItem(position: Int) = conversations[position]
    private fun getItemOrNull(position: Int) = conversations.getOrNull(position)
    /**
     * The current size as a string. addConversation calls it before adding, so the id equals the
     * new item's index, and after removals a later id can equal an earlier one.
     */
    fun generateId(): String = conversations.size.toString()
    override fun getItemCount(): Int = conversations.size

    // Last position, or the one before a trailing divider
    fun isLast(position: Int): Boolean {
        // With 5 items, position 4 is last, and position 3 is too when row 4 has view type 4. In a
        // one-item list getItemViewType(0) returns 1, so only position 0 counts.
        return position == itemCount - 1 || position == itemCount - 2 && getItemViewType(
            itemCount - 1
        ) == 4
    }

    fun isLastConversation(conversation: Conversation): Boolean {
        // Compares with equals, and last() throws NoSuchElementException on an empty list.
        return conversations.last() == conversation
    }

    /**
     * Callbacks for row taps. Each gets the item and its adapter position at tap time, and onTips
     * and onModify also get the following item, or null when there is none.
     */
    interface MenuActionListener {
        fun onCopy(
            item: Conversation,
            position: Int
        )

        fun onPlay(
            item: Conversation,
            position: Int
        )

        fun onRegenerate(
            item: Conversation,
            position: Int
        )

        fun onResend(
            item: Conversation,
            position: Int
        )

        fun onTips(
            tip: String?,
            item: Conversation,
            nextItem: Conversation?,
            position: Int
        )

        fun onConfirm(
            item: Conversation,
            position: Int
        )

        fun onModify(
            item: Conversation,
            nextItem: Conversation?,
            position: Int
        )

        fun onCancel(
            item: Conversation,
            position: Int
        )

        fun onCustomize(
            item: Conversation,
            position: Int
        )
    }
}
