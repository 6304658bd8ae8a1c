/*
 * Gson maps the login reply's data array to LoginRegBody entries.
 */
package com.belsanix.filminfo.net.model.resp

import com.belsanix.filminfo.net.model.resp.body.LoginRegBody

class LoginResponse(val data: List<LoginRegBody>)
