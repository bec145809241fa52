package com.belrofen.video.module.pay.ui

import a8.a_2

import b8.b_2

import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause

/**
 * All callbacks are empty, so no start, progress, retry or end event, including failures, reaches
 * any other code.
 */
class DownloadVideoListener: a_2() {
    override fun taskStart(task: com.liulishuo.okdownload.a_2, model: b_2.b_3) {
    }

    override fun retry(task: com.liulishuo.okdownload.a_2, cause: ResumeFailedCause) {
    }

    override fun connected(
        task: com.liulishuo.okdownload.a_2,
        blockCount: Int,
        currentOffset: Long,
        totalLength: Long
    ) {
    }

    override fun progress(task: com.liulishuo.okdownload.a_2, currentOffset: Long, totalLength: Long) {
    }

    override fun taskEnd(
        task: com.liulishuo.okdownload.a_2,
        cause: EndCause,
        realCause: Exception?,
        model: b_2.b_3
    ) {
    }
}
