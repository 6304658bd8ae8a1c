/* Stand-in for the third-party sign-in SDK's callback (see Platform). */
package cn.sharesdk.framework

interface PlatformActionListener {
    fun onComplete(platform: Platform, action: Int, map: HashMap<String, Any>)

    fun onError(platform: Platform, action: Int, throwable: Throwable)

    fun onCancel(platform: Platform, action: Int)
}
