/*
 * Holds one page of the vacancy detail answer. Each row is a vacant house or room, with its store,
 * address, house and room number, type, days vacant and price, all as text.
 */
package net.quavaro.hosting.statistics.Bean;

import net.quavaro.hosting.http.response.PageBean;

/**
 * One page of the vacancy detail list (appVacancyHouseController/finAppVacancyMsg). MaxPage 0
 * means there is no data.
 */
public class Bean_VacancyDetail extends PageBean<Bean_VacancyDetail.ResultBean> {

    /**
     * One vacant house or room.
     */
    public static class ResultBean {
        private String storeName;
        private String propertyAdrr;
        private String houseNumber;
        private String roomNumber;
        private String type1;
        /**
         * Vacancy days and price arrive as strings, so sorting or arithmetic on them has to parse
         * them first, and a missing field stays null.
         */
        private String vacancyDays;
        private String price;

        public String getStoreName() {
            return storeName;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getType1() {
            return type1;
        }

        public String getVacancyDays() {
            return vacancyDays;
        }

        public String getPrice() {
            return price;
        }
    }
}
