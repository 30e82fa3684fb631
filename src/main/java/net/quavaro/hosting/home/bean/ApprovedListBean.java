package net.quavaro.hosting.home.bean;

import java.util.List;

/**
 * Answer of the application-menu request: the first-level menus and the application templates
 * under them (a template's parentid is the id of its first-level menu).
 */
public class ApprovedListBean {
    private List<ApplyFirstmenusBean> applyFirstmenus;
    private List<ApplyTemplatesBean> applyTemplates;

    public List<ApplyFirstmenusBean> getApplyFirstmenus() {
        return applyFirstmenus;
    }

    public List<ApplyTemplatesBean> getApplyTemplates() {
        return applyTemplates;
    }

    public static class ApplyFirstmenusBean {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * applymantype "1" means the template has fixed approvers (userjson), "2" that the applicant
     * chooses them.
     */
    public static class ApplyTemplatesBean {
        private String id;
        private String text;
        private String parentid;
        private String imgurl;
        private String applymantype;
        private List<UserJson> userjson;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getParentid() {
            return parentid;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getApplymantype() {
            return applymantype;
        }

        public List<UserJson> getUserjson() {
            return userjson;
        }
    }
}
