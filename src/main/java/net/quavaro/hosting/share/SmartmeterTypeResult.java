package net.quavaro.hosting.share;

/**
 * Answer of appElectricityController/judgeElec.action: status "1" with a msg to show, else the
 * meter kind in locktype (peak / dingding).
 */
public class SmartmeterTypeResult {
    public String status;
    public String msg;
    public String locktype;
}
