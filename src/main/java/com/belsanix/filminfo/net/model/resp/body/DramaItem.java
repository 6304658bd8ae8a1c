/*
 * Gson shape of one drama entry with its fields nested under item; imgUrl is a list, while the
 * Drama entity keeps a single String.
 */
package com.belsanix.filminfo.net.model.resp.body;

import java.util.List;

public class DramaItem {
    public Item item;

    public static class Item {
        public long dataId;
        public List<String> imgUrl;
        public String title;
        public String actor;
        public String director;
        public String theme;
        public String link;
    }
}
