/*
 * Attaches a GlideRequestListener to a Glide SingleRequest by reading and writing its
 * requestListeners field through reflection. Any object that is not a SingleRequest is left
 * untouched. Any reflection failure is printed and swallowed, so the request goes on without the
 * listener.
 */
package com.belrofen.video.module.common.opt;

import com.bumptech.glide.request.SingleRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GlideRequestHelper {

    // 通过反射向Glide的SingleRequest追加请求监听器
    public static void addGlideRequestListener(Object request) {
        try {
            // 添加Glide请求监听器
            if (request instanceof SingleRequest) {
                Field field = request.getClass().getDeclaredField("requestListeners");
                field.setAccessible(true);
                List listeners = (List) field.get(request);
                // A null list is replaced with a new one. The field is therefore written back in
                // both branches, although only the new-list case changes which list the request
                // holds.
                if (listeners == null) {
                    listeners = new ArrayList<>();
                    listeners.add(new GlideRequestListener());
                } else {
                    listeners.add(new GlideRequestListener());
                }
                field.set(request, listeners);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
