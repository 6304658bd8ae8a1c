package com.belsanix.filminfo.net.model.resp;

import com.belsanix.filminfo.net.model.resp.body.InfoItem;

import java.util.List;

public class ResponseInfo {
    public Data data;

    public static class Data {
        public List<InfoItem> items;
    }
}
