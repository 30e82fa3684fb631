package net.quavaro.hosting.statistics.Bean;

import java.util.List;

/**
 * One page of the vacancy detail list (appVacancyHouseController/finAppVacancyMsg). MaxPage 0
 * means there is no data.
 */
public class Bean_VacancyDetail {

    private int MaxPage;
    private List<ResultBean> result;

    public int getMaxPage() {
        return MaxPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One vacant house or room.
     */
    public static class ResultBean {
        private String storeName;
        private String propertyAdrr;
        private String houseNumber;
        private String roomNumber;
        private String type1;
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
