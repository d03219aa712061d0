/*
 * Callback that turns a request body string into a signed parameter string.
 */
package com.fenridex.qukanba.utils.log.okHttpLog;

/**
 * @Describe 对基础参数签名
 */

public interface IBasicDynamic {
    String signParams(String body);
}
