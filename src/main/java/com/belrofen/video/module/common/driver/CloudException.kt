package com.belrofen.video.module.common.driver

import com.cydalin.drive.defined.ErrorCode

/**
 * A failed drive call; code is the drive's ErrorCode (or a server code), message says what failed.
 */
class CloudException(val code: Int, message: String) : Exception(message) {

    companion object {
        fun isSpaceNotEnouch(e: Throwable?): Boolean =
            e is CloudException && e.code == ErrorCode.ERR_CLOUD_SPACE_NOT_ENOUGH

        /**
         * No room left: the space is used up, or the plan's quota is exceeded.
         */
        fun isSpaceFull(e: Throwable?): Boolean =
            isSpaceNotEnouch(e) || (e is CloudException && e.code == ErrorCode.ERR_EXCEED_QUOTA)

        fun isFileNotExist(e: Throwable?): Boolean =
            e is CloudException && e.code == ErrorCode.ERR_CLOUD_FILE_NOT_EXIST
    }
}
