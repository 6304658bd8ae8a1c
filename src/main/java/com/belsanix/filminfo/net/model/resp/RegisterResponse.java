package com.belsanix.filminfo.net.model.resp;

import com.belsanix.filminfo.net.model.resp.body.LoginRegBody;

import java.util.List;

public class RegisterResponse {
    public List<LoginRegBody> data;
}
