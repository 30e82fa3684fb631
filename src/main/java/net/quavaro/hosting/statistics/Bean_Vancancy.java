/*
 * Carries the vacancy overview, split three ways by business type: housing (整租), cotenant (合租) and
 * focus (集中). For each type there is a vacant total, a list of vacancy-day slices, a list of
 * monthly loss and rate, and a show flag; field names end in the type. Code that draws one type's
 * block reads the matching total, slice list, month list and flag together, while house_msg gives
 * the per-type counts in one object.
 */
package net.quavaro.hosting.statistics;

import java.util.List;

/**
 * Vacancy overview (AppFocusReportController/findCompanyPerformance_new.action): house counts per
 * business type, vacant totals, six vacancy-day slices per type, six months of loss and rate per
 * type, and which type blocks to show.
 */
public class Bean_Vancancy {

    /**
     * Per-type counts as text; HouseMsgBean's comment says what Number, Eanum and VacancyNumber
     * each count.
     */
    private HouseMsgBean house_msg;
    /**
     * The vacant totals are ints, unlike the text counts in house_msg, so they read as 0 when left
     * unset.
     */
    private int vacancy_total_housing;
    private int vacancy_total_cotenant;
    private int vacancy_total_focus;
    /**
     * One VacancyBean per day slice. The list holds as many entries as the answer gives, and it
     * stays null if the answer leaves it out.
     */
    private List<VacancyBean> vacancy_housing;
    private List<VacancyBean> vacancy_cotenant;
    private List<VacancyBean> vacancy_focus;
    /**
     * One SixMonthBean per month of the half-year analysis for that type.
     */
    private List<SixMonthBean> sixmonth_housing;
    private List<SixMonthBean> sixmonth_cotenant;
    private List<SixMonthBean> sixmonth_focus;
    /**
     * Whether to show each type's block. Left unset, a flag reads false and that block stays
     * hidden.
     */
    private boolean boo_housing;
    private boolean boo_cotenant;
    private boolean boo_focus;

    public HouseMsgBean getHouse_msg() {
        return house_msg;
    }

    public int getVacancy_total_housing() {
        return vacancy_total_housing;
    }

    public int getVacancy_total_cotenant() {
        return vacancy_total_cotenant;
    }

    public int getVacancy_total_focus() {
        return vacancy_total_focus;
    }

    public List<VacancyBean> getVacancy_housing() {
        return vacancy_housing;
    }

    public List<VacancyBean> getVacancy_cotenant() {
        return vacancy_cotenant;
    }

    public List<VacancyBean> getVacancy_focus() {
        return vacancy_focus;
    }

    public List<SixMonthBean> getSixmonth_housing() {
        return sixmonth_housing;
    }

    public List<SixMonthBean> getSixmonth_cotenant() {
        return sixmonth_cotenant;
    }

    public List<SixMonthBean> getSixmonth_focus() {
        return sixmonth_focus;
    }

    public boolean isBoo_housing() {
        return boo_housing;
    }

    public boolean isBoo_cotenant() {
        return boo_cotenant;
    }

    public boolean isBoo_focus() {
        return boo_focus;
    }

    /**
     * Number = all houses/rooms, Eanum = reserved (deposit taken), VacancyNumber = not let.
     */
    public static class HouseMsgBean {
        /**
         * The prefix gives the type (entire = 整租, share = 合租, focus = 集中), so each type has three
         * counts; all are text and need parsing for sums.
         */
        private String entireNumber;
        private String entireEanum;
        private String entireVacancyNumber;
        private String shareNumber;
        private String shareEanum;
        private String shareVacancyNumber;
        private String focusNumber;
        private String focusEanum;
        private String focusVacancyNumber;

        public String getEntireNumber() {
            return entireNumber;
        }

        public String getEntireEanum() {
            return entireEanum;
        }

        public String getEntireVacancyNumber() {
            return entireVacancyNumber;
        }

        public String getShareNumber() {
            return shareNumber;
        }

        public String getShareEanum() {
            return shareEanum;
        }

        public String getShareVacancyNumber() {
            return shareVacancyNumber;
        }

        public String getFocusNumber() {
            return focusNumber;
        }

        public String getFocusEanum() {
            return focusEanum;
        }

        public String getFocusVacancyNumber() {
            return focusVacancyNumber;
        }
    }

    /**
     * One vacancy-day slice: how many are vacant that long, and their share in percent.
     */
    public static class VacancyBean {
        /**
         * Number and rate are both text; rate is a percentage share, per the class comment.
         */
        private String number;
        private String rate;

        public String getNumber() {
            return number;
        }

        public String getRate() {
            return rate;
        }
    }

    /**
     * One month of the half-year analysis: loss amount, vacancy rate and the month number.
     */
    public static class SixMonthBean {
        /**
         * Loss and rate are strings, while month is an Integer that is null when absent, so check
         * it before unboxing.
         */
        private String loss;
        private String rate;
        private Integer month;

        public String getLoss() {
            return loss;
        }

        public String getRate() {
            return rate;
        }

        public Integer getMonth() {
            return month;
        }
    }
}
