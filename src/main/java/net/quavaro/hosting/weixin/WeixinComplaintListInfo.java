package net.quavaro.hosting.weixin;

import net.quavaro.hosting.http.response.PageBean;

/**
 * A tenant complaint list reply from the WeChat side: one page of rows under result, and the page count
 * (MaxPage); the last page turns load-more off.
 */
public class WeixinComplaintListInfo extends PageBean<WeixinComplaintListInfo.ResultBean> {

    /**
     * One row of the list.
     */
    public static class ResultBean {
        private String id;
        private String store_name;
        private String propertyadrr;
        private String housenumber;
        private String roomNumber;
        private String name;
        private String createtime;
        private String opinion;
        private String ishandle;
        private String result;
        private String iscomplete;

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

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getName() {
            return name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getOpinion() {
            return opinion;
        }

        public String getIshandle() {
            return ishandle;
        }

        public String getResult() {
            return result;
        }

        public String getIscomplete() {
            return iscomplete;
        }
    }
}
