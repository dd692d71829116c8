// Stand-in for the Baidu Mobads ad sizes (ad SDK, not served): the called value only.
package com.baidu.mobads;

public enum AdSize {
    Banner
}
