/*
 * Gson shape of one info entry: code arrives as a String, while the Info entity stores an Int
 * code.
 */
package com.belsanix.filminfo.net.model.resp.body;

import java.util.List;

public class InfoItem {
    public String code;
    public Item item;

    public static class Item {
        public long dataId;
        public String link;
        public String name;
        public List<String> img_url;
        public String publishTime;
    }
}
