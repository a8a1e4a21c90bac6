/*
 * Mutable holder for descriptive strings and two string lists, with no JSON mapping.
 */
package app.model;

import java.util.ArrayList;

public class MediaMeta {
    public String link, name, label, description, title, subtitle;
    public ArrayList<String> tags, items;
    public int count;

    public MediaMeta() {

    }

    /**
     * The arguments follow neither the field order nor alphabetical order, so match them by
     * position with care; count is left at 0.
     */
    public MediaMeta(String title, ArrayList<String> tags, String subtitle, String description, String link, ArrayList<String> items, String label, String name) {
        this.title = title;
        this.subtitle = subtitle;
        this.tags = tags;
        this.description = description;
        this.link = link;
        this.label = label;
        this.name = name;
        this.items = items;
    }

}
