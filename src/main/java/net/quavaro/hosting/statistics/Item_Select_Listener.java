package net.quavaro.hosting.statistics;

/**
 * Reports the position of the row picked in a PopupwindowAdapter list.
 */
public interface Item_Select_Listener {
    void selectItem(int position);
}
