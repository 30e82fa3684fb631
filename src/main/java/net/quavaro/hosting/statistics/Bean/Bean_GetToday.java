package net.quavaro.hosting.statistics.Bean;

import net.quavaro.hosting.http.response.PageBean;

/**
 * One page of a today list (今日新出房 / 新收房 / 定金 / 续约). MaxPage 0 means there is no data.
 */
public class Bean_GetToday extends PageBean<Bean_GetToday.ResultBean> {

    /**
     * One contract, deposit or renewal made today.
     */
    public static class ResultBean {
        private String storeName;
        private String propertyAdrr;
        private String houseNumber;
        private String roomNumber;
        private String type1;
        private String name;
        private String money;
        private String time;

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

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
