package com.belsanix.filminfo.net.model.resp;

import com.belsanix.filminfo.net.model.resp.body.NewStarItem;

import java.util.List;

public class ResponseNewStarList {
    public Data data;

    public static class Data {
        public List<NewStarItem> items;
    }
}
