package com.yalantis.ucrop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for the uCrop fork's result hook: the crop page hands the cropped file path (null when cancelled) to it. */
public final class CropResultHolder {
    public static Function1<String, Unit> callback;

    static void deliver(String path) {
        Function1<String, Unit> call = callback;
        callback = null;
        if (call != null) call.invoke(path);
    }
}
