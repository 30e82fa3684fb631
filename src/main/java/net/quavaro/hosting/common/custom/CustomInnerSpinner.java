package net.quavaro.hosting.common.custom;

/**
 * Listener type of a spinner's choice (implemented by screens next to CustomSpinner.onSpinnerListener).
 */
public class CustomInnerSpinner {

    public interface onSpinnerListener {
        void onSpinnerClick(String kind, String value);
    }
}
