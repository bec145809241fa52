/*
 * Holds fixed headphone pitch texts for two guide scenes, each given in Chinese (CN) and English
 * (EN), with an AI_TEXT variant and a DEFULT_TEXT variant per language. All values are
 * compile-time string constants, so callers read them straight off the class, and INSTANCE is the
 * one shared object the private constructor allows.
 */
package com.belrofen.video.module.edit.ui.guide;

import org.jetbrains.annotations.NotNull;

public final class GuideContants {
    @NotNull
    public static final GuideContants INSTANCE = new GuideContants();

    @NotNull
    public static final String SCENE_ONE_AI_TEXT_CN =
            "家人们，这款耳罩式耳机，让你身临其境感受音乐魅力。单次可续航使用30小时，长途旅行也不怕啦。";

    @NotNull
    public static final String SCENE_ONE_AI_TEXT_EN =
            "Here is our over-ear headphone for anyone who wants an immersive experience. A single charge gives you enough juice to listen to over 30 hours or soundtrack multiple long haul flights.";

    @NotNull
    public static final String SCENE_ONE_DEFULT_TEXT_CN = "我们的耳罩式耳机续航时间长，体验效果佳。";

    @NotNull
    public static final String SCENE_ONE_DEFULT_TEXT_EN = "This is our over-ear headphones, which has a long battery life and a good experience.";

    /**
     * Scene two's AI_TEXT and DEFULT_TEXT versions differ in only a few words in each language.
     */
    @NotNull
    public static final String SCENE_TWO_AI_TEXT_CN =
            "这款自适应主动降噪耳机，它的降噪效果高达 98%。只需 50 美元，您可以获得卓越的舒适度和震撼的低音听觉盛宴。立即扫一扫下单吧！";

    @NotNull
    public static final String SCENE_TWO_AI_TEXT_EN =
            "This adaptive activenoise cancelling headphones, reduces noise by up to 98%. Only $50, you would get excellent comfort and deep, skull-rattling bass.Scan the code to shop now!";

    @NotNull
    public static final String SCENE_TWO_DEFULT_TEXT_CN =
            "这款自适应主动降噪耳机，它的降噪效果高达 98%。只需 50 美元，您可以获得卓越的舒适度和深沉、震撼的低音听觉盛宴。立即扫一扫下单吧！";

    @NotNull
    public static final String SCENE_TWO_DEFULT_TEXT_EN =
            "This adaptive active noise-cancelling headphones boast a noise-cancelling effect of up to 98%. For only $50, you can enjoy excellent comfort and a wonderful bass audio feast. Scan the code to shop now!";

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private GuideContants() {

    }
}
