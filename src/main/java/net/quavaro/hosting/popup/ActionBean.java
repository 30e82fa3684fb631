package net.quavaro.hosting.popup;

/**
 * A choice offered by a condition popup; getShow is the text shown for it.
 */
public abstract class ActionBean {

    public abstract String getShow();
}
