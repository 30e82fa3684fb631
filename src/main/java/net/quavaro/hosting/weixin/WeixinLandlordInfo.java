package net.quavaro.hosting.weixin;

import net.quavaro.hosting.http.response.PageBean;

/**
 * A landlord opinion list reply from the WeChat side: one page of rows under result, and the page count
 * (MaxPage); the last page turns load-more off.
 */
public class WeixinLandlordInfo extends PageBean<WeixinLandlordInfo.ResultBean> {

    /**
     * One row of the list.
     */
    public static class ResultBean {
        private String id;
        private String store_name;
        private String propertyadrr;
        private String housenumber;
        private String name;
        private String creaetime;
        private String content;
        private String result;
        private String resultMan;

        public String getId() {
            return id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getPropertyadrr() {
            return propertyadrr;
        }

        public String getHousenumber() {
            return housenumber;
        }

        public String getName() {
            return name;
        }

        public String getCreaetime() {
            return creaetime;
        }

        public String getContent() {
            return content;
        }

        public String getResult() {
            return result;
        }

        public String getResultMan() {
            return resultMan;
        }
    }
}
