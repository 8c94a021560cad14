/*
 * RequestBean whose toString prints the class name and the inherited method field on separate
 * lines.
 */
package com.huawei.updatesdk.service.store;

import com.huawei.updatesdk.base.common.request.bean.RequestBean;

public class MethodTask extends RequestBean {

    @Override
    public void prepare() {
        String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String toString() {
        return getClass().getName() + " {\n" + "\tmethod_: " + this.method + "\n" + "}";
    }
}
