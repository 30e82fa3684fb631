/*
 * Holds one month's salary sheet as parsed from the server, all under a single money object.
 * MoneyBean carries the sheet's header texts, the total and the income and expend rows; each row
 * is a title with its amount, both kept as text.
 */
package net.quavaro.hosting.mine;

import java.io.Serializable;
import java.util.List;

/**
 * One month's salary sheet (Config.SALARYDETAILACTIVITY_SALARY): the header fields and the income
 * and expend rows, each a title with its amount.
 */
public class SalaryDetailBean implements Serializable {

    /**
     * Every nested type is Serializable too, so the whole sheet can be serialized; a field of a
     * non-Serializable type would make that fail.
     */
    private MoneyBean money;

    public MoneyBean getMoney() {
        return money;
    }

    public static class MoneyBean implements Serializable {
        private String remark;
        private String store;
        private String username;
        private String month;
        private String registername;
        private String time;
        /**
         * The total arrives as text, like every amount here; nothing in this class sums the rows
         * or checks them against it.
         */
        private String totlemoney;
        private List<ExpendBean> expend;
        private List<IncomeBean> income;

        public String getRemark() {
            return remark;
        }

        public String getStore() {
            return store;
        }

        public String getUsername() {
            return username;
        }

        public String getMonth() {
            return month;
        }

        public String getRegistername() {
            return registername;
        }

        public String getTime() {
            return time;
        }

        public String getTotlemoney() {
            return totlemoney;
        }

        public List<ExpendBean> getExpend() {
            return expend;
        }

        public List<IncomeBean> getIncome() {
            return income;
        }

        public static class ExpendBean implements Serializable {
            private String title;
            private String money;

            /**
             * Rows can also be built in code, not only filled in by parsing.
             */
            public ExpendBean(String title, String money) {
                this.title = title;
                this.money = money;
            }

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }
        }

        /** An income row: the same title and amount as an expend row. */
        public static class IncomeBean extends ExpendBean {
            public IncomeBean(String title, String money) {
                super(title, money);
            }
        }
    }
}
