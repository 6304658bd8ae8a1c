/*
 * Flat Gson shape of one new star entry, with no nested item.
 */
package com.belsanix.filminfo.net.model.resp.body;

public class NewStarItem {
    public long dataId;
    public String faceUrl;
    public String description;
    public String repWorks;
}
