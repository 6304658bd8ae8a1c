package com.belsanix.filminfo.net.model.resp;

import com.belsanix.filminfo.net.model.resp.body.PageItem;

import java.util.List;

public class ResponsePage {
    public Data data;

    public static class Data {
        public List<PageItem> items;
    }
}
