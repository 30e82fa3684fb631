package net.quavaro.hosting.share.Bean;

import java.util.List;

/**
 * One page of CA contracts (contractCAController / appContractCALandlordController
 * findContractList.action): whether the signer's papers must be uploaded, the page count (0 when
 * there are none) and the rows.
 */
public class Bean_CAList {
    private String isuploadpapers;
    private int maxPage;
    private List<ResultBean> result;

    public String getIsuploadpapers() {
        return isuploadpapers;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One contract: contracttype (contract / delivery), signtype (ca / normal), the other party,
     * and how far it went (isaudit, issigncompany, issend, issign "1" each when done), who added
     * it and when (ms).
     */
    public static class ResultBean {
        private String id;
        private String contracttype;
        private String signtype;
        private String secendparty;
        private String tenantsid;
        private String isaudit;
        private String issend;
        private String face;
        private String issigncompany;
        private String issign;
        private String isupload;
        private String addid;
        private String createtime;

        public String getId() {
            return id;
        }

        public String getContracttype() {
            return contracttype;
        }

        public String getSigntype() {
            return signtype;
        }

        public String getSecendparty() {
            return secendparty;
        }

        public String getTenantsid() {
            return tenantsid;
        }

        public String getIsaudit() {
            return isaudit;
        }

        public String getIssend() {
            return issend;
        }

        public String getFace() {
            return face;
        }

        public String getIssigncompany() {
            return issigncompany;
        }

        public String getIssign() {
            return issign;
        }

        public String getIsupload() {
            return isupload;
        }

        public String getAddid() {
            return addid;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
