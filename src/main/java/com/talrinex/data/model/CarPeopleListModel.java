/*
 * Groups one CarListModel with the list of people attached to it and an int flag, and
 * PeoplelistBean holds each person's fields. All members are plain accessors. The nested object
 * and the list are stored and returned by reference, so a caller that changes the returned list
 * also changes this model.
 */
package com.talrinex.data.model;

import java.util.List;

public class CarPeopleListModel {

    private CarListModel fansCar;
    /**
     * Null until set, so iterating it without a null check throws NullPointerException when the
     * value is absent.
     */
    private List<PeoplelistBean> peoplelist;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int isIncar;

    public CarListModel getFansCar() {
        return fansCar;
    }

    public void setFansCar(CarListModel fansCar) {
        this.fansCar = fansCar;
    }

    public List<PeoplelistBean> getPeoplelist() {
        return peoplelist;
    }

    public void setPeoplelist(List<PeoplelistBean> peoplelist) {
        this.peoplelist = peoplelist;
    }

    public int getIsIncar() {
        return isIncar;
    }

    public void setIsIncar(int isIncar) {
        this.isIncar = isIncar;
    }

    /**
     * Per-person entry with string fields and three int fields. It is static, so it can be created
     * without a CarPeopleListModel instance.
     */
    public static class PeoplelistBean {

        private String memberId;
        private String openId;
        private String avatar;
        private String nickname;
        /**
         * abfous, bafous and isReport default to 0 when the source omits them.
         */
        private int abfous;
        private int bafous;
        private int isReport;
        private String centerUrl;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getAbfous() {
            return abfous;
        }

        public void setAbfous(int abfous) {
            this.abfous = abfous;
        }

        public int getBafous() {
            return bafous;
        }

        public void setBafous(int bafous) {
            this.bafous = bafous;
        }

        public int getIsReport() {
            return isReport;
        }

        public void setIsReport(int isReport) {
            this.isReport = isReport;
        }

        public String getCenterUrl() {
            return centerUrl;
        }

        public void setCenterUrl(String centerUrl) {
            this.centerUrl = centerUrl;
        }
    }

}
