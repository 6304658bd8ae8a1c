package com.belsanix.filminfo.net.model.resp;

import com.belsanix.filminfo.net.model.resp.body.UserInfoBody;

public class UserInfoResponse {
    public UserInfoBody data;
}
