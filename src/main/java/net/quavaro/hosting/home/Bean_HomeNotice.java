package net.quavaro.hosting.home;

/**
 * Answer of the home counters request: the field-work badge (related), unread tasks (num), the
 * flow badge (waitwork), pending approvals (examine), myAccept, isshow, and the current notice.
 */
public class Bean_HomeNotice {
    private String related;
    private String num;
    private String waitwork;
    private String examine;
    private String myAccept;
    private String isshow;
    private NoticeBean notice;

    public String getRelated() {
        return related;
    }

    public String getNum() {
        return num;
    }

    public String getWaitwork() {
        return waitwork;
    }

    public String getExamine() {
        return examine;
    }

    public String getMyAccept() {
        return myAccept;
    }

    public String getIsshow() {
        return isshow;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    /**
     * createtime is the publishing time in milliseconds, as text.
     */
    public static class NoticeBean {
        private String id;
        private String title;
        private String createtime;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }
    }
}
