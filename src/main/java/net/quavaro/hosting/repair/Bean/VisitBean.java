/*
 * Holds a visit's name, time and result as three String fields with plain getters and setters;
 * nothing is parsed or checked, and RepairDetailBean nests one through its visit field.
 */
package net.quavaro.hosting.repair.Bean;

public class VisitBean {
    private String visitname;
    private String visittime;
    private String visitresult;

    public String getVisitresult() {
        return visitresult;
    }

    public void setVisitresult(String visitresult) {
        this.visitresult = visitresult;
    }

    public String getVisitname() {
        return visitname;
    }

    public void setVisitname(String visitname) {
        this.visitname = visitname;
    }

    public String getVisittime() {
        return visittime;
    }

    public void setVisittime(String visittime) {
        this.visittime = visittime;
    }
}
