package net.quavaro.hosting.home;

/**
 * One saved finance query condition: its id (configid) and the type, kind and cause it was saved
 * with.
 */
public class FinancialAnalysisInfo {
    public String configid;
    public String type;
    public String kind;
    public String cause;
}
