/*
 * Holds one selectable option: a label, a selected flag that CommonAdapter reads to color the row,
 * and optional int and double values. It is Serializable so it can be serialized along with its
 * parent bean.
 */
package net.quavaro.hosting.coupon.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonlyUsedBean implements Serializable {

    /**
     * When Gson reads this bean, this field takes the JSON key "name", while the other fields map
     * by their own names.
     */
    @SerializedName("name")
    private String strValue;
    private boolean isSelected;
    private int value;
    private double discount;

    public CommonlyUsedBean() {
    }

    public CommonlyUsedBean(String strValue, boolean isSelected) {
        this.strValue = strValue;
        this.isSelected = isSelected;
    }

    public CommonlyUsedBean(String strValue, boolean isSelected, int value) {
        this.strValue = strValue;
        this.isSelected = isSelected;
        this.value = value;
    }

    /**
     * The int and double overloads differ only by parameter type, so an int literal picks the
     * value overload and a decimal one picks the discount overload. The field that is not passed
     * stays 0.
     */
    public CommonlyUsedBean(String strValue, boolean isSelected, double discount) {
        this.strValue = strValue;
        this.isSelected = isSelected;
        this.discount = discount;
    }

    public CommonlyUsedBean(String strValue, boolean isSelected, int value, double discount) {
        this.strValue = strValue;
        this.isSelected = isSelected;
        this.value = value;
        this.discount = discount;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
