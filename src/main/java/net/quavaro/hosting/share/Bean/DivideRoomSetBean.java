/*
 * Wraps a single RemindSetBean that holds an id and an int setVal.
 */
package net.quavaro.hosting.share.Bean;

import java.io.Serializable;

/**
 * 分间设置实体
 */
public class DivideRoomSetBean implements Serializable {

    /**
     * RemindSet : {"id":2080,"setVal":1}
     */

    private RemindSetBean RemindSet;

    /**
     * Unlike the inner id getter this is not null-safe: it returns null when nothing was set, so
     * getRemindSet().getSetVal() then throws NullPointerException.
     */
    public RemindSetBean getRemindSet() {
        return RemindSet;
    }

    public void setRemindSet(RemindSetBean RemindSet) {
        this.RemindSet = RemindSet;
    }

    public static class RemindSetBean {
        /**
         * id : 2080
         * setVal : 1
         */

        private String id;
        private int setVal;

        public String getId() {
            if (id==null){
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSetVal() {
            return setVal;
        }

        public void setSetVal(int setVal) {
            this.setVal = setVal;
        }
    }
}
