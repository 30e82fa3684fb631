package net.quavaro.hosting.home;

/**
 * Plain data holder. Every field, including totalmoney, is kept as a string.
 */
public class ReimbursementInfo {
    public String goodsname;//物品名称
    public String totalmoney;//总金额
    public String cause;//事由
    public String remarks;//备注
}
