package net.quavaro.hosting.utils;

/**
 * 列表对话框的回调：the position of the chosen item
 */
public interface OnItemSelected {
    void onSelected(int position);
}
