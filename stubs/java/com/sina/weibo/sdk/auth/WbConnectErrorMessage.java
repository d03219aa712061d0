// Stand-in for the Weibo SDK (not served by any registry): why a sign-in failed.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
