// Stand-in for the Weibo SDK (not served by any registry): a web page in a share.
package com.sina.weibo.sdk.api;

public class WebpageObject {
}
