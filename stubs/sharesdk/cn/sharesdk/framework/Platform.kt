/*
 * Stand-in for the third-party sign-in SDK, which no registry serves: only the members that the app
 * calls. Nobody is signed in on any platform until a test calls Platform.signIn, so showUser
 * answers onCancel.
 */
package cn.sharesdk.framework

open class Platform(val name: String) {

    var platformActionListener: PlatformActionListener? = null
    val db = PlatformDb()

    fun SSOSetting(disabled: Boolean) {
    }

    fun showUser(account: String?) {
        val user = signedIn[name]
        if (user == null) {
            platformActionListener?.onCancel(this, ACTION_USER_INFOR)
            return
        }
        db.userId = user.userId
        db.userName = user.userName
        db.userIcon = user.userIcon
        platformActionListener?.onComplete(this, ACTION_USER_INFOR, hashMapOf("openid" to user.userId))
    }

    companion object {
        const val ACTION_USER_INFOR = 8
        private val signedIn = HashMap<String, PlatformDb>()

        /** Tests only: signs a user in on the platform of that name. */
        fun signIn(name: String, userId: String, userName: String, userIcon: String) {
            signedIn[name] = PlatformDb().also {
                it.userId = userId
                it.userName = userName
                it.userIcon = userIcon
            }
        }
    }
}

class PlatformDb {
    var userId = ""
    var userName = ""
    var userIcon = ""
}
