/*
 * Defines the drive module's integer result codes as constants on a type-use annotation kept only
 * in source, so a code value's type can be marked as one of these codes without anything reaching
 * the class file. Codes 0 to 29 cover local operation failures, the 3812xx to 3814xx values cover
 * service, account and share states, and -1 is the fallback. Several constants are built from an
 * earlier one by an offset, so the order of that chain matters. A single Companion instance
 * returns each constant through a getter and turns any code into display text through getMessage.
 */
package com.cydalin.drive.defined;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * Both the Java and the Kotlin target and retention are declared so either language accepts the
 * annotation on type uses; with SOURCE retention neither keeps it, so reflection at run time never
 * sees it.
 */
@Target(
        {
                ElementType.TYPE_USE
        }
)
@java.lang.annotation.Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
public @interface ErrorCode {
    /** 调用成功 */
    int ERR_OK = 0;
    /** 参数错误 */
    int ERR_PARAMS = 1;
    /** token错误 */
    int ERR_TOKEN = ERR_PARAMS + 1;
    /** 网络错误 */
    int ERR_NETWORK = 3;
    /** 获取云盘信息失败 */
    int ERR_DISK_INFO = 4;
    /** 分享失败 */
    int ERR_SHARE = 5;
    /** 获取分享信息失败 */
    int ERR_SHARE_INFO = 6;
    /** 获取列表失败 */
    int ERR_DIR_LIST = 7;
    /** 上传失败 */
    int ERR_UPLOAD = 8;
    /** 下载失败 */
    int ERR_DOWNLOAD = 9;
    /** 文件重命名失败 */
    int ERR_FILE_RENAME = 10;
    /** 文件回收失败 */
    int ERR_FILE_TRASH = 11;
    /** 文件删除失败 */
    int ERR_FILE_DELETE = 12;
    /** 创建文件夹失败 */
    int ERR_DIR_CREATE = 13;
    /** 文件夹重命名失败 */
    int ERR_DIR_RENAME = 14;
    /** 文件夹回收失败 */
    int ERR_DIR_TRASH = 15;
    /** 文件夹删除失败 */
    int ERR_DIR_DELETE = 16;
    /** 不存在本地文件 */
    int ERR_LOCAL_FILE_NOT_EXIST = 17;
    /** 本地磁盘空间不足 */
    int ERR_LOCAL_SPACE_NOT_ENOUGH = 18;
    /** 不存在该云文件 */
    int ERR_CLOUD_FILE_NOT_EXIST = 19;
    /** 云空间不足 */
    int ERR_CLOUD_SPACE_NOT_ENOUGH = 20;
    /** 获取产品云盘根目录失败 */
    int ERR_PRODUCT_ROOT_FILE_ID = 21;
    /** 查询云盘服务失败 */
    int ERR_QUERY_SERVICE = 22;
    /** 开通云盘服务失败 */
    int ERR_OPEN_SERVICE = 23;
    /** 文件（夹）已被回收 */
    int ERR_TRASHED = 24;
    /** 搜索失败 */
    int ERR_SEARCH = 25;
    /** 单文件大小超过用户权益配额 */
    int ERR_EXCEED_QUOTA = 26;
    /** 已存在该传输任务 */
    int ERR_ALREADY_EXIST_TASK = 27;
    /** 已存在该文件（夹）名称 */
    int ERR_ALREADY_EXIST_NAME = 28;
    /** 获取视频在线预览信息失败 */
    int ERR_GET_VIDEO_PREVIEW = 29;
    /** 服务器错误 */
    int ERR_SERVER = 381200;
    /** 找不到分享记录 */
    int ERR_SHARE_NOT_FOUND = 381202;
    /**
     *  用户已开通（当前地区可用）
     */
    int ERR_CLOUD_USER_ENABLE_AREA = 381300;
    /**
     * 用户未开通（当前地区不可用）
     */
    int ERR_NOT_CLOUD_USER_DISABLE_AREA = 381301;
    // Part of an offset chain: 381301 + 2 gives 381303 here, then 381304 for the pay case and
    // 381305 for opened-but-unavailable, with 381302 skipped. The share chain below works the same
    // way, 381402 giving 381403, 381405, 381413, 381414 and 381422, so editing one base value
    // shifts every value derived after it.
    int ERR_NOT_CLOUD_USER = ERR_NOT_CLOUD_USER_DISABLE_AREA + 2;
    /**
     * 用户未开通（需成为付费会员才可开通）
     */
    int ERR_NOT_CLOUD_USER_NEED_PAY = ERR_NOT_CLOUD_USER + 1;
    /**
     * 用户已开通（当前地区不可用）
     */
    int ERR_CLOUD_USER_DISABLE_AREA = ERR_NOT_CLOUD_USER_NEED_PAY + 1;
    /**
     * 分享已被全局禁用
     */
    int ERR_SHARE_IS_DISABLED_GLOBALLY = 381402;
    /**
     * 分享已被禁止访问
     */
    int ERR_SHARE_IS_FORBIDDEN = ERR_SHARE_IS_DISABLED_GLOBALLY + 1;
    /**
     * 分享已过期
     */
    int ERR_SHARE_IS_EXPIRED = ERR_SHARE_IS_FORBIDDEN + 2;
    /**
     * 找不到分享文件
     */
    int ERR_SHARE_FILE_NOT_FOUND = ERR_SHARE_IS_EXPIRED + 8;
    /**
     * 分享校验码错误
     */
    int ERR_SHARE_PWD_INVALID = ERR_SHARE_FILE_NOT_FOUND + 1;
    /**
     * 分享文件被处罚
     */
    int ERR_SHARE_IS_PUNISHED = ERR_SHARE_PWD_INVALID + 8;
    /** Other error */
    int ERR_UNKNOWN = -1;

    // Holds the getters and getMessage behind one shared instance; the private constructor means
    // $$INSTANCE is the only object ever made.
    static final class Companion {

        /**
         * Created when Companion is first initialized and published through the Companion field at
         * the end of the annotation.
         */
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Each getter returns its constant unchanged; the constants are compile-time values, so
         * callers that read the fields directly get the same number inlined.
         */
        public final int getERR_OK() {
            return ERR_OK;
        }

        public final int getERR_PARAMS() {
            return ERR_PARAMS;
        }

        public final int getERR_TOKEN() {
            return ERR_TOKEN;
        }

        public final int getERR_NETWORK() {
            return ERR_NETWORK;
        }

        public final int getERR_DISK_INFO() {
            return ERR_DISK_INFO;
        }

        public final int getERR_SHARE() {
            return ERR_SHARE;
        }

        public final int getERR_SHARE_INFO() {
            return ERR_SHARE_INFO;
        }

        public final int getERR_DIR_LIST() {
            return ERR_DIR_LIST;
        }

        public final int getERR_UPLOAD() {
            return ERR_UPLOAD;
        }

        public final int getERR_DOWNLOAD() {
            return ERR_DOWNLOAD;
        }

        public final int getERR_FILE_RENAME() {
            return ERR_FILE_RENAME;
        }

        public final int getERR_FILE_TRASH() {
            return ERR_FILE_TRASH;
        }

        public final int getERR_FILE_DELETE() {
            return ERR_FILE_DELETE;
        }

        public final int getERR_DIR_CREATE() {
            return ERR_DIR_CREATE;
        }

        public final int getERR_DIR_RENAME() {
            return ERR_DIR_RENAME;
        }

        public final int getERR_DIR_TRASH() {
            return ERR_DIR_TRASH;
        }

        public final int getERR_DIR_DELETE() {
            return ERR_DIR_DELETE;
        }

        public final int getERR_LOCAL_FILE_NOT_EXIST() {
            return ERR_LOCAL_FILE_NOT_EXIST;
        }

        public final int getERR_LOCAL_SPACE_NOT_ENOUGH() {
            return ERR_LOCAL_SPACE_NOT_ENOUGH;
        }

        public final int getERR_CLOUD_FILE_NOT_EXIST() {
            return ERR_CLOUD_FILE_NOT_EXIST;
        }

        public final int getERR_CLOUD_SPACE_NOT_ENOUGH() {
            return ERR_CLOUD_SPACE_NOT_ENOUGH;
        }

        public final int getERR_PRODUCT_ROOT_FILE_ID() {
            return ERR_PRODUCT_ROOT_FILE_ID;
        }

        public final int getERR_QUERY_SERVICE() {
            return ERR_QUERY_SERVICE;
        }

        public final int getERR_OPEN_SERVICE() {
            return ERR_OPEN_SERVICE;
        }

        public final int getERR_TRASHED() {
            return ERR_TRASHED;
        }

        public final int getERR_SEARCH() {
            return ERR_SEARCH;
        }

        public final int getERR_EXCEED_QUOTA() {
            return ERR_EXCEED_QUOTA;
        }

        public final int getERR_ALREADY_EXIST_TASK() {
            return ERR_ALREADY_EXIST_TASK;
        }

        public final int getERR_ALREADY_EXIST_NAME() {
            return ERR_ALREADY_EXIST_NAME;
        }

        public final int getERR_GET_VIDEO_PREVIEW() {
            return ERR_GET_VIDEO_PREVIEW;
        }

        /**
         * The service-side codes start here at 381200; the getters from this point on return the
         * large service values rather than the 0 to 29 local ones.
         */
        public final int getERR_SERVER() {
            return ERR_SERVER;
        }

        public final int getERR_SHARE_NOT_FOUND() {
            return ERR_SHARE_NOT_FOUND;
        }

        public final int getERR_CLOUD_USER_ENABLE_AREA() {
            return ERR_CLOUD_USER_ENABLE_AREA;
        }

        public final int getERR_NOT_CLOUD_USER_DISABLE_AREA() {
            return ERR_NOT_CLOUD_USER_DISABLE_AREA;
        }

        public final int getERR_NOT_CLOUD_USER() {
            return ERR_NOT_CLOUD_USER;
        }

        public final int getERR_NOT_CLOUD_USER_NEED_PAY() {
            return ERR_NOT_CLOUD_USER_NEED_PAY;
        }

        public final int getERR_CLOUD_USER_DISABLE_AREA() {
            return ERR_CLOUD_USER_DISABLE_AREA;
        }

        public final int getERR_SHARE_IS_DISABLED_GLOBALLY() {
            return ERR_SHARE_IS_DISABLED_GLOBALLY;
        }

        public final int getERR_SHARE_IS_FORBIDDEN() {
            return ERR_SHARE_IS_FORBIDDEN;
        }

        public final int getERR_SHARE_IS_EXPIRED() {
            return ERR_SHARE_IS_EXPIRED;
        }

        public final int getERR_SHARE_FILE_NOT_FOUND() {
            return ERR_SHARE_FILE_NOT_FOUND;
        }

        public final int getERR_SHARE_PWD_INVALID() {
            return ERR_SHARE_PWD_INVALID;
        }

        public final int getERR_SHARE_IS_PUNISHED() {
            return ERR_SHARE_IS_PUNISHED;
        }

        public final int getERR_UNKNOWN() {
            return ERR_UNKNOWN;
        }

        /**
         * Maps a code to text by testing it against each constant in turn and then prefixing the
         * code itself. Every constant has a distinct value, so branch order does not change the
         * result today, but a new constant that reused a value would be caught by the earlier
         * branch and never reach its own text. The result is never null, even for codes outside
         * the list.
         */
        @NotNull
        public final String getMessage(int errCode) {

            // Declared final without a value so the compiler checks that every branch assigns it
            // exactly once; a new branch that forgets to set it will not compile.
            final String msg;
            // Success gets empty text, so getMessage(0) returns just "[0]".
            if (errCode == ERR_OK) {
                msg = "";
            } else if (errCode == ERR_PARAMS) {
                msg = "参数错误";
            } else if (errCode == ERR_TOKEN) {
                msg = "token错误";
            } else if (errCode == ERR_NETWORK) {
                msg = "网络错误";
            } else if (errCode == ERR_DISK_INFO) {
                msg = "获取云盘信息失败";
            } else if (errCode == ERR_SHARE) {
                msg = "分享失败";
            } else if (errCode == ERR_SHARE_INFO) {
                msg = "获取分享信息失败";
            } else if (errCode == ERR_DIR_LIST) {
                msg = "获取列表失败";
            } else if (errCode == ERR_UPLOAD) {
                msg = "上传失败";
            } else if (errCode == ERR_DOWNLOAD) {
                msg = "下载失败";
            } else if (errCode == ERR_FILE_RENAME) {
                msg = "文件重命名失败";
            } else if (errCode == ERR_FILE_TRASH) {
                msg = "文件回收失败";
            } else if (errCode == ERR_FILE_DELETE) {
                msg = "文件删除失败";
            } else if (errCode == ERR_DIR_CREATE) {
                msg = "创建文件夹失败";
            } else if (errCode == ERR_DIR_RENAME) {
                msg = "文件夹重命名失败";
            } else if (errCode == ERR_DIR_TRASH) {
                msg = "文件夹回收失败";
            } else if (errCode == ERR_DIR_DELETE) {
                msg = "文件夹删除失败";
            } else if (errCode == ERR_LOCAL_FILE_NOT_EXIST) {
                msg = "不存在本地文件";
            } else if (errCode == ERR_LOCAL_SPACE_NOT_ENOUGH) {
                msg = "本地磁盘空间不足";
            } else if (errCode == ERR_CLOUD_FILE_NOT_EXIST) {
                msg = "不存在该云文件";
            } else if (errCode == ERR_CLOUD_SPACE_NOT_ENOUGH) {
                msg = "云空间不足";
            } else if (errCode == ERR_PRODUCT_ROOT_FILE_ID) {
                msg = "获取产品云盘根目录失败";
            } else if (errCode == ERR_QUERY_SERVICE) {
                msg = "查询云盘服务失败";
            } else if (errCode == ERR_OPEN_SERVICE) {
                msg = "开通云盘服务失败";
            } else if (errCode == ERR_TRASHED) {
                msg = "文件（夹）已被回收";
            } else if (errCode == ERR_SEARCH) {
                msg = "搜索失败";
            } else if (errCode == ERR_EXCEED_QUOTA) {
                msg = "单文件大小超过用户权益配额";
            } else if (errCode == ERR_ALREADY_EXIST_TASK) {
                msg = "已存在该传输任务";
            } else if (errCode == ERR_ALREADY_EXIST_NAME) {
                msg = "已存在该文件（夹）名称";
            } else if (errCode == ERR_GET_VIDEO_PREVIEW) {
                msg = "获取视频在线预览信息失败";
            } else if (errCode == ERR_SERVER) {
                msg = "服务器错误";
            } else if (errCode == ERR_SHARE_NOT_FOUND) {
                msg = "找不到分享记录";
            } else if (errCode == ERR_CLOUD_USER_ENABLE_AREA) {
                msg = "用户已开通（当前地区可用）";
            } else if (errCode == ERR_NOT_CLOUD_USER_DISABLE_AREA) {
                msg = "用户未开通（当前地区不可用）";
            } else if (errCode == ERR_NOT_CLOUD_USER) {
                msg = "用户未开通";
            } else if (errCode == ERR_NOT_CLOUD_USER_NEED_PAY) {
                msg = "用户未开通（需成为付费会员才可开通）";
            } else if (errCode == ERR_CLOUD_USER_DISABLE_AREA) {
                msg = "用户已开通（当前地区不可用）";
            } else if (errCode == ERR_SHARE_IS_DISABLED_GLOBALLY) {
                msg = "分享已被全局禁用";
            } else if (errCode == ERR_SHARE_IS_FORBIDDEN) {
                msg = "分享已被禁止访问";
            } else if (errCode == ERR_SHARE_IS_EXPIRED) {
                msg = "分享已过期";
            } else if (errCode == ERR_SHARE_FILE_NOT_FOUND) {
                msg = "找不到分享文件";
            } else if (errCode == ERR_SHARE_PWD_INVALID) {
                msg = "分享校验码错误";
            } else if (errCode == ERR_SHARE_IS_PUNISHED) {
                msg = "分享文件被处罚";
            } else {
                msg = "其他错误";
            }

            // The code is always written first in square brackets, then the text; for example
            // ERR_SHARE_IS_EXPIRED (381405) gives "[381405]分享已过期" and ERR_NETWORK (3) gives
            // "[3]网络错误".
            StringBuilder sb = new StringBuilder();
            sb.append('[').append(errCode).append(']').append(msg);
            return sb.toString();
        }
    }

    // Fields in an annotation body are implicitly public static final, so this exposes the single
    // instance as ErrorCode.Companion, through which getMessage and the getters are reached.
    @NotNull
    ErrorCode.Companion Companion = ErrorCode.Companion.$$INSTANCE;
}
