package net.quavaro.hosting.statistics;

/**
 * 经营统计 → 业绩 (集中式): the same four totals as the 分散式 page, for centralized flats.
 */
public class Statistics_Total_Focus_For_Achievement_Fragment extends Statistics_Total_For_Rent_Achievement_Fragment {

    @Override
    protected String getSaletype() {
        return "focus";
    }
}
