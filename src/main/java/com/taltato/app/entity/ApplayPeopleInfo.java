/*
 * Serializable holder for one roster person: roster id, name, ID number, insurance price,
 * insurance list and child flag.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.List;

public class ApplayPeopleInfo implements Serializable {
    private Long enrollRosterId;//报名花名册id
    private String realName;//名字
    private String idcard;//身份证号
    private String insurancePrice;//保险价格
    private List<Insurance> insuranceList;
    private Boolean isChidren; //是否是儿童
}
