/*
 * A menu entry record for the kjframe database: four strings with getters and setters, stored as
 * given without any checks.
 */
package net.quavaro.hosting.entity;

import org.kymjs.kjframe.database.annotate.Id;

/**
 * 首页菜单项：id, icon URL, title and the permission URL of the module it opens.
 */
public class LogoEntity {

    @Id
    private String id;

    private String icon;
    private String title;
    private String menuUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
