/*
 * Holds one approval record's fields and its paging values, all as public strings with no logic of
 * their own.
 */
package net.quavaro.hosting.home;

public class ApprovedInfo {
    public String ordert;

    public String id;
    public String cause;
    public String companyid;
    public String createtime;
    public String fkid;
    public String goodsname;
    public String goodsnum;
    public String price;
    public String remarks;
    public String totalmoney;
    public String currentPage;
    public String pageCount;



}
