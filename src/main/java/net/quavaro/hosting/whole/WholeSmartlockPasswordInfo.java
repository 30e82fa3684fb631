package net.quavaro.hosting.whole;

/**
 * One door password as the password detail reads it; begin and end are in milliseconds.
 */
public class WholeSmartlockPasswordInfo {
    public String name;
    public String phone;
    public String begin;
    public String end;
}
