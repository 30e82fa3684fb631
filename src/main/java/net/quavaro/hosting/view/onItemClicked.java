/*
 * Declares a single-method callback that receives an integer position.
 */
package net.quavaro.hosting.view;

public interface onItemClicked {
    void onclicked(int position);
}
