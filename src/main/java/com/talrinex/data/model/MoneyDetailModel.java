/*
 * Holds three score values as strings, so any arithmetic needs the caller to parse them. A null or
 * non-numeric string fails at that parse, not in this class.
 */
package com.talrinex.data.model;

public class MoneyDetailModel {
    private String score;
    private String lockScore;
    private String usableScore;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLockScore() {
        return lockScore;
    }

    public void setLockScore(String lockScore) {
        this.lockScore = lockScore;
    }

    public String getUsableScore() {
        return usableScore;
    }

    public void setUsableScore(String usableScore) {
        this.usableScore = usableScore;
    }
}
