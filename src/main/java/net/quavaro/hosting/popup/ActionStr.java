package net.quavaro.hosting.popup;

/**
 * A choice that is just its text.
 */
public class ActionStr extends ActionBean {
    private String show;

    public ActionStr(String show) {
        this.show = show;
    }

    @Override
    public String getShow() {
        return show;
    }
}
