/* Stand-in for the third-party sign-in SDK's QQ platform (see Platform). */
package cn.sharesdk.tencent.qq

import cn.sharesdk.framework.Platform

class QQ : Platform(NAME) {
    companion object {
        const val NAME = "QQ"
    }
}
