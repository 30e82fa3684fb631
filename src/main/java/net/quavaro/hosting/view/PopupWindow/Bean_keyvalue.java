package net.quavaro.hosting.view.PopupWindow;

/**
 * One choice of a drop-down selector: the text shown (key) and the value behind it.
 */
public class Bean_keyvalue {

    private String key;
    private String value;

    public Bean_keyvalue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
