package com.belsanix.filminfo.net.model.resp;

public class SplashResponse {
    public Data data;

    public static class Data {
        public String imgUrl;
    }
}
