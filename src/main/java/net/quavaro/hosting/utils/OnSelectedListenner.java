/*
 * Callback for a two-button dialog, one method per button.
 */
package net.quavaro.hosting.utils;

/**
 * 两个按钮的对话框的回调
 */
public interface OnSelectedListenner {
    void positive();

    void nagetive();
}
