// Stand-in for the QQ open SDK (not served by any registry): the QQ user profile type, which the app only declares.
package com.tencent.connect;

public class UserInfo {
}
