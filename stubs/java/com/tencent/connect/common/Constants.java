// Stand-in for the QQ open SDK (not served by any registry): the request code of a sign-in.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
