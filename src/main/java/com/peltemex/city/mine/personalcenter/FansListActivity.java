/*
 * Sets up BaseUserListActivity for fans: title "粉丝", request type "aaa", and isOnlineVisible
 * false.
 */
package com.peltemex.city.mine.personalcenter;

//粉丝列表
public class FansListActivity extends BaseUserListActivity {


    @Override
    public String getTitleText() {
        return "粉丝";
    }

    @Override
    public String getRequestType() {
        return "aaa";
    }

    @Override
    public boolean isOnlineVisible() {
        return false;
    }
}
