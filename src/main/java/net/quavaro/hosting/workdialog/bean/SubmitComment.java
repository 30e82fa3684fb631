package net.quavaro.hosting.workdialog.bean;

/**
 * The answer of a comment, a rejection or a reply: the common {status, msg}.
 */
public class SubmitComment extends CommonBean {
}
