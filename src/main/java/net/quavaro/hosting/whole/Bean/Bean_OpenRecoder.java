package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * A 科技侠 lock's open records answer (appKejixiaController/lockRecord): the records, each with its
 * time and way of opening; the screen stores it with the time and way it asked for.
 */
public class Bean_OpenRecoder {

    private String status;
    private String time;
    private String way;
    private List<RecordBean> list;

    public String getStatus() {
        return status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public List<RecordBean> getList() {
        return list;
    }

    public static class RecordBean {
        private String time;
        private String way;

        public String getTime() {
            return time;
        }

        public String getWay() {
            return way;
        }
    }
}
