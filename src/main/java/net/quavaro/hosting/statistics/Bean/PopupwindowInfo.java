package net.quavaro.hosting.statistics.Bean;

/**
 * One row of a selectable list: txt is the code the caller acts on, value the label shown, and
 * selected whether the row carries the tick.
 */
public class PopupwindowInfo {
    public String txt;
    public boolean selected;
    public String value;

    public PopupwindowInfo(String txt, boolean selected, String value) {
        this.txt = txt;
        this.selected = selected;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
