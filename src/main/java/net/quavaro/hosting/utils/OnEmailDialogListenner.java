package net.quavaro.hosting.utils;

/**
 * 输入对话框的回调：positive gets the text (or the value) the dialog hands back
 */
public interface OnEmailDialogListenner {
    void positive(String text);

    void nagetive();
}
