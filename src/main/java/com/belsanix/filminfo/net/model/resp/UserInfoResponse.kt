/*
 * Reply of the user request; data holds the UserInfoBody directly, not a list.
 */
package com.belsanix.filminfo.net.model.resp

import com.belsanix.filminfo.net.model.resp.body.UserInfoBody

class UserInfoResponse(val data: UserInfoBody)
