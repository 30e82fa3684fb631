package net.quavaro.hosting.home;

/**
 * Answer of a delete, check or save request: status "0" is success, msg the server's message.
 */
public class DeleteResult {
    public String status;
    public String msg;
}
