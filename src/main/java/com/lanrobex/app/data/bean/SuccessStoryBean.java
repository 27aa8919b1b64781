/*
 * Read-only summary of one success story (numeric Id, title, cover reference and view count),
 * filled only by deserialization because it has no setters.
 */
package com.lanrobex.app.data.bean;

public class SuccessStoryBean {
    private int Id;
    private String Title;
    private String Covers;
    private int Views;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getCovers() {
        return Covers;
    }

    public int getViews() {
        return Views;
    }
}
