/*
 * Hands out conversations one at a time in list order. The caller sets the playing, typing and
 * resumed flags and calls poll again when one changes. Once the list is used up, onAllDequeued
 * fires on each further poll.
 */
package com.belrofen.video.module.home.ip.ui.assistant

class MessageQueue(
    val data: List<Conversation>,
    val onDequeue: (conversation: Conversation) -> Unit,
    val onAllDequeued: () -> Unit
) {

    private var index = 0

    var isPlaying: Boolean = false

    var isTyping = false

    var typingText: CharSequence? = null

    var isActivityResumed = true

    var typingIndex = -1

    fun poll() {
        if (isPlaying || isTyping || !isActivityResumed) {
            return
        }
        // The index advances even past the end, so later polls keep landing on the all-dequeued
        // branch.
        val conversation = data.getOrNull(index++)
        if (conversation == null || index > data.size) {
            onAllDequeued.invoke()
        } else {
            onDequeue.invoke(conversation)
        }
    }

    /**
     * Text left to read from the typing position, e.g. "hello" with typingIndex 2 gives "llo"; an
     * index of -1 or 5 gives null.
     */
    fun substringToRead() = typingText?.run {
        if (typingIndex in 0..<length) {
            subSequence(typingIndex, length).toString()
        } else {
            null
        }
    }
}
