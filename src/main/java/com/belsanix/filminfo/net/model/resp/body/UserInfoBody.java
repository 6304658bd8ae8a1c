/*
 * Read-only user fields: Gson fills the private fields by reflection, and only getters are exposed
 * to callers.
 */
package com.belsanix.filminfo.net.model.resp.body;

public class UserInfoBody {
    private String id;
    private String faceUrl;
    private String nickName;

    public String getId() {
        return id;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
