package com.belsanix.filminfo.net.model.resp;

import com.belsanix.filminfo.net.model.resp.body.DramaItem;

import java.util.List;

public class ResponseDramaList {
    public Data data;

    public static class Data {
        public List<DramaItem> items;
    }
}
