/*
 * Holds one public String, fire_value, with a plain getter and setter.
 */
package com.peltemex.city.beans;

public class AddFireValueBean {
    public String fire_value;

    public String getFire_value() {
        return fire_value;
    }

    public void setFire_value(String fire_value) {
        this.fire_value = fire_value;
    }
}
