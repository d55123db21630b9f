/*
 * Serializable bean for one car entry, holding identifiers, counters and date strings behind plain
 * getters and setters. It has no logic, so values come out exactly as a deserializer or caller set
 * them.
 */
package com.talrinex.data.model;

import java.io.Serializable;

public class CarListModel implements Serializable {

    /**
     * Ids are strings, so comparisons must use equals rather than ==.
     */
    private String id;
    /**
     * The counters are boxed Integer, so an absent value stays null. Unboxing it to int, for
     * example in arithmetic, throws NullPointerException.
     */
    private Integer carTodaynum;
    private String carNo;
    private String appexpId;
    private Integer progress;
    private Integer totalNum;
    /**
     * Times and dates are kept as raw strings; nothing here parses them or checks their format.
     */
    private String awaitTime;
    private String drivecarDate;
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getCarTodaynum() {
        return carTodaynum;
    }

    public void setCarTodaynum(Integer carTodaynum) {
        this.carTodaynum = carTodaynum;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getAppexpId() {
        return appexpId;
    }

    public void setAppexpId(String appexpId) {
        this.appexpId = appexpId;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public String getAwaitTime() {
        return awaitTime;
    }

    public void setAwaitTime(String awaitTime) {
        this.awaitTime = awaitTime;
    }

    public String getDrivecarDate() {
        return drivecarDate;
    }

    public void setDrivecarDate(String drivecarDate) {
        this.drivecarDate = drivecarDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

}
