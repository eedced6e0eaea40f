/*
 * Holds one inbox row, built by DbHandler.getAllNoti in table column order. Every field, id
 * included, is a String taken from the cursor, set once in the constructor and returned unchanged
 * by its getter.
 */
package com.dornenix.matsuniversity.notifications;

/** One stored notification; show is "FALSE" while unread. */
public class NotificationVO {
    private final String id, title, des, date, action, img_url, show;

    public NotificationVO(String id, String title, String des, String date, String action, String img_url, String show) {
        this.id = id;
        this.title = title;
        this.des = des;
        this.date = date;
        this.action = action;
        this.img_url = img_url;
        this.show = show;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getDes() { return des; }
    public String getDate() { return date; }
    public String getAction() { return action; }
    public String getImg_url() { return img_url; }
    public String getShow() { return show; }
}
