/*
 * Holds the keyboard-password list of one lock; each entry carries the password text, its ids,
 * room number and start and end, read through getters only.
 */
package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * The keyboard passwords of one 科技侠 lock (appKejixiaController/keypwdmanage).
 */
public class Bean_KJXList_Password {

    private List<KeyBean> key;

    public List<KeyBean> getKey() {
        return key;
    }

    /**
     * Here the start of the validity is named start, not begin as in the key records.
     */
    public static class KeyBean {
        private String keyboardpwdid;
        private String id;
        private String keyboardpwd;
        private String roomnum;
        private String end;
        private String start;
        private String fkid;

        public String getKeyboardpwdid() {
            return keyboardpwdid;
        }

        public String getId() {
            return id;
        }

        public String getKeyboardpwd() {
            return keyboardpwd;
        }

        public String getRoomnum() {
            return roomnum;
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public String getFkid() {
            return fkid;
        }
    }
}
