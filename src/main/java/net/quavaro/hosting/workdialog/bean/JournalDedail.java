package net.quavaro.hosting.workdialog.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of Config.FIND_LOG_MSG: the log, its template's title, whether it is a daily log,
 * whether it was rejected ("reject" = "yes", and isReject), its comments and replies, and its
 * picture URLs.
 */
public class JournalDedail {
    private Journal log;
    private String model_title;
    private boolean daily;
    private String reject;
    private boolean isReject;
    private List<Comment> comment = new ArrayList<>();
    private ArrayList<String> urls;

    public Journal getLog() {
        return log;
    }

    public String getModel_title() {
        return model_title;
    }

    public boolean isDaily() {
        return daily;
    }

    public String getReject() {
        return reject;
    }

    public boolean isReject() {
        return isReject;
    }

    public List<Comment> getComment() {
        return comment == null ? new ArrayList<Comment>() : comment;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    /**
     * A comment (isComment; isRejcet when it rejected the log) or a reply to accpetname.
     */
    public static class Comment {
        private String userid;
        private String username;
        private String headUrl;
        private String time;
        private String comment;
        private String accpetname;
        private boolean isComment;
        private boolean isRejcet;

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getTime() {
            return time;
        }

        public String getComment() {
            return comment;
        }

        public String getAccpetname() {
            return accpetname;
        }

        public boolean isComment() {
            return isComment;
        }

        public boolean isRejcet() {
            return isRejcet;
        }
    }
}
