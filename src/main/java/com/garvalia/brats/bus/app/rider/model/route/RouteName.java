package com.garvalia.brats.bus.app.rider.model.route;

/**
 * A route as listed by the route search: code, name and description.
 */
public class RouteName {

    String code;
    String name;
    String desc;

    public RouteName() {
    }

    public RouteName(String code, String name, String desc) {
        this.code = code;
        this.name = name;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
