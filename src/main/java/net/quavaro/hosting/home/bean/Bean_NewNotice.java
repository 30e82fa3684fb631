package net.quavaro.hosting.home.bean;

/**
 * One page of the notice viewer: status 0 is success, currentPage counts from 1 (the newest
 * notice) up to maxpage.
 */
public class Bean_NewNotice {
    private int status;
    private int currentPage;
    private int maxpage;
    private NoticeBean notice;

    public int getStatus() {
        return status;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    /**
     * title and content are HTML; createtime is the publishing time in milliseconds, as text.
     */
    public static class NoticeBean {
        private String id;
        private String title;
        private String content;
        private String createtime;
        private String userName;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getUserName() {
            return userName;
        }
    }
}
