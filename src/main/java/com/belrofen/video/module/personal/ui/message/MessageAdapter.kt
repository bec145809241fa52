package com.belrofen.video.module.personal.ui.message

import com.belrofen.video.module.personal.R
import com.belrofen.video.module.personal.ui.message.provider.TextItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * The message list: text messages and messages with a picture share one item layout.
 */
class MessageAdapter : BaseProviderMultiAdapter<MessageBoxItem>() {

    init {
        addItemProvider(TextItemProvider(MessageType.MESSAGE_TYPE_TEXT, R.layout.item_list_message_box))
        addItemProvider(TextItemProvider(MessageType.MESSAGE_TYPE_TEXT_IMG, R.layout.item_list_message_box))
    }

    override fun getItemType(data: List<MessageBoxItem>, position: Int): Int = data[position].itemType
}
