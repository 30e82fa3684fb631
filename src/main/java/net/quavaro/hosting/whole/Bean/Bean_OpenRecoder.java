package net.quavaro.hosting.whole.Bean;

/**
 * A 科技侠 lock's open records answer (appKejixiaController/lockRecord); the screen stores it with
 * the time it asked for.
 */
public class Bean_OpenRecoder {

    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
