/* Stand-in for the third-party sign-in SDK's WeChat platform (see Platform). */
package cn.sharesdk.wechat.friends

import cn.sharesdk.framework.Platform

class Wechat : Platform(NAME) {
    companion object {
        const val NAME = "Wechat"
    }
}
