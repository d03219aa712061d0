/*
 * Wraps a failed HttpResultData in an unchecked exception, so an error handler can still read the
 * server's code, message and data from it.
 */
package com.fenridex.qukanba.https.converter;

import com.fenridex.qukanba.bean.HttpResultData;

public class ApiException extends RuntimeException {

    private HttpResultData result;

    public ApiException(HttpResultData result) {
        this.result = result;
    }

    public HttpResultData getResult() {
        return result;
    }

    public void setResult(HttpResultData result) {
        this.result = result;
    }
}
