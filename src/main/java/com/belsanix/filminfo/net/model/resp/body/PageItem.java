/*
 * Flat page or draw entry; img_url matches the server's snake-case JSON key.
 */
package com.belsanix.filminfo.net.model.resp.body;

import java.util.List;

public class PageItem {
    public long dataId;
    public String link;
    public String name;
    public List<String> img_url;
    public String publishTime;
}
