package net.quavaro.hosting.share;

/**
 * 丁盯智能电表 of a house (extra houseid): each room's meter with its reading and balance, as the 峰谷 list from its own URL.
 */
public class ActivityTintinSmartMeter extends ActivityBeesSmartMeter {

    @Override
    protected String url() {
        return "appElectricityController/getElectricityList.action";
    }
}
