package net.quavaro.hosting.statistics;

/**
 * Answer of the CA contract preview: status "0" with the page url, otherwise msg.
 */
public class CAResult {
    public String status;
    public String url;
    public String msg;
}
