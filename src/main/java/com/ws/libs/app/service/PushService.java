/*
 * Marks a push service as an ARouter provider, declaring no methods.
 */
package com.ws.libs.app.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PushService extends IProvider {
}
