/*
 * Pairs a name with an id string, both public fields assigned by the constructor.
 */
package net.quavaro.hosting.home.bean;

public class ApprovedPeopleListBean {

    public String name;
    public String id;

    public ApprovedPeopleListBean(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
