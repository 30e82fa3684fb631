/*
 * Callback interface through which the popup list adapter reports a tapped row's view and
 * position.
 */
package net.quavaro.hosting.view.PopupWindow;

import android.view.View;

public interface MyOnclickListener {


    void onItemClick(View view, int postion);
}
