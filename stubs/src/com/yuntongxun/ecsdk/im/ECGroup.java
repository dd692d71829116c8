// Stand-in for the Yuntongxun IM SDK (small working replacement): relays text messages through the stand-in server's im/ paths.
package com.yuntongxun.ecsdk.im;

/** A group: id, name, declaration, scope and join permission (groups here are free to join unless set otherwise). */
public class ECGroup {

    public enum Scope {
        NORMAL
    }

    public enum Permission {
        AUTO_JOIN, NEED_AUTH
    }

    private String groupId;
    private String name;
    private String declare;
    private Scope scope = Scope.NORMAL;
    private Permission permission = Permission.AUTO_JOIN;
    private boolean isDiscuss;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeclare() {
        return declare;
    }

    public void setDeclare(String declare) {
        this.declare = declare;
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setIsDiscuss(boolean isDiscuss) {
        this.isDiscuss = isDiscuss;
    }
}
