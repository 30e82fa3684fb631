package net.quavaro.hosting.home;

import java.util.List;

/**
 * Answer of the boss key's finance request: the saved query conditions.
 */
public class FinancialAnalysisResult {
    public List<FinancialAnalysisInfo> data;
}
