/*
 * Plain holder for a single user id string, read and written through its getter and setter.
 */
package com.britevel.runwork.core.utils;

/**
 *
 *userDataObj 中的用户信息, JSON 中为 user_id
 */
public class RunUserVo {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
