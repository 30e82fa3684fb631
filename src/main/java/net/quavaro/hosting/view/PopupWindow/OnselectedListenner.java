/*
 * Callback the dropdown selector calls with the index of the entry a user picked.
 */
package net.quavaro.hosting.view.PopupWindow;

public interface OnselectedListenner {
    void onSelected(int position);
}
