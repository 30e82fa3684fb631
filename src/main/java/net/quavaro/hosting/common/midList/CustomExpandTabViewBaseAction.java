package net.quavaro.hosting.common.midList;

/**
 * Hooks of a drop-down filter panel, called by CustomExpandTabView when its panel opens or
 * closes.
 */
public interface CustomExpandTabViewBaseAction {

    void show();

    void hide();
}
