/*
 * User fields that login and register return, and that the login and register screens copy into
 * UserInfo.
 */
package com.belsanix.filminfo.net.model.resp.body;

public class LoginRegBody {
    public String token;
    public String id;
    public String faceUrl;
    public String nickName;
}
