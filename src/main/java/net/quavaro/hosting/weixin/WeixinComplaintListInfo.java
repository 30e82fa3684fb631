package net.quavaro.hosting.weixin;

import java.util.List;

/**
 * A tenant complaint list reply from the WeChat side: one page of rows under result, and the page count.
 */
public class WeixinComplaintListInfo {

    /**
     * How many pages the list has; the last page turns load-more off.
     */
    private int MaxPage;
    private List<ResultBean> result;

    public int getMaxPage() {
        return MaxPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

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
