package net.quavaro.hosting.statistics.Bean;

/**
 * Counts of tenant and landlord contracts ending in each of the next three months
 * (AppFocusTenantEndController/threeMonthEnd). The counts are numeric text; the landlord key is
 * spelled "hosingThreeMonthEnd".
 */
public class Bean_TH {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private MonthEndBean tenantsThreeMonthEnd;
        private MonthEndBean hosingThreeMonthEnd;

        public MonthEndBean getTenantsThreeMonthEnd() {
            return tenantsThreeMonthEnd;
        }

        public MonthEndBean getHosingThreeMonthEnd() {
            return hosingThreeMonthEnd;
        }
    }

    public static class MonthEndBean {
        private String month1;
        private String month2;
        private String month3;

        public String getMonth1() {
            return month1;
        }

        public String getMonth2() {
            return month2;
        }

        public String getMonth3() {
            return month3;
        }
    }
}
