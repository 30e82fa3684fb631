package net.quavaro.hosting.view;

/**
 * Told by SelectHeadButton when its arrow turns: isdown true means the choice list should close,
 * false that it should open.
 */
public interface OnSelectHeadButtonListener {
    void onDismiss(boolean isdown);
}
