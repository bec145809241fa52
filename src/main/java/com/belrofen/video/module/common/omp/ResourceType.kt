package com.belrofen.video.module.common.omp

enum class ResourceType(val value: Int) {
    ALL(0),//全部
    OBSOLETE_TEMPLATE(24),//过渡的旧模版
    SCENE(17),//场景
    TEXT_ANIMATION(27),//文字动画
    COVER(101),//封面
    VOICE(50),//音色
    TEXT_STYLE(49),//文本样式
    AVATAR(33),//形象
    TEMPLATE(51),//模版
    BACKGROUND(18),//背景
    STICKER(12),//贴纸
    FONT(35),//字体
    TRANSITION(2),//转场
    DYNAMIC_TEXT_PRESET(85),//动态文本
    SOUND(6),//音效
    MUSIC(46),//背景音乐
    ;

    companion object {
        /**
         * Null or unmatched codes make first() throw; the exception is logged and ALL is returned,
         * so callers never receive null.
         */
        fun fromInt(integer: Int?): ResourceType {
            var result = ALL
            try {
                result = values().first { it.value == integer }
            }catch (e:Exception){
                Omp.Log.d("invalid resource type:$integer")
            }
            return result
        }
    }
}
