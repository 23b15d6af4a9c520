package com.bradeno.view;

/**
 * One entry of a list, tab or picker: an id and key, the shown text (title, or name, or
 * content) and its value.
 */
public class ListItem {

    private String id;
    private String key;
    private String name;
    private String title;
    private String value;
    private String content;

    public ListItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** the text shown for the entry: the title, else the name, else the content */
    public String getText() {
        if (title != null) {
            return title;
        }
        return name != null ? name : content;
    }
}
