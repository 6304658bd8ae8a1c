/* Stand-in for the third-party sign-in SDK's Weibo platform (see Platform). */
package cn.sharesdk.sina.weibo

import cn.sharesdk.framework.Platform

class SinaWeibo : Platform(NAME) {
    companion object {
        const val NAME = "SinaWeibo"
    }
}
