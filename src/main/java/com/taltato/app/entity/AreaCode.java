/*
 * Serializable record of four String fields, name, fullname, areaCode and parAreaCode. Each is
 * written and read through a plain accessor with no checks or defaults, so any unset field reads
 * back as null.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class AreaCode implements Serializable {
    private String name;
    private String parAreaCode;
    private String fullname;
    private String areaCode;

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParAreaCode(String parAreaCode) {
        this.parAreaCode = parAreaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public String getName() {
        return name;
    }

    public String getParAreaCode() {
        return parAreaCode;
    }

    public String getFullname() {
        return fullname;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
