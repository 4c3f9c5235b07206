/*
 * Holds fourteen public fields, thirteen strings and one string list, each with a plain getter and
 * setter. Every accessor reads or writes its field directly, with no null check or conversion, so
 * the bean holds exactly what was last set. The counts, balance and today_income are strings, so
 * sorting or summing them needs parsing first.
 */
package com.peltemex.city.beans;

import java.util.List;

    public class CityHomeBean {
        public String avatar;
        public String balance;
        /**
         * fans_count, follow_count, goods_count and image_count are independent strings; nothing
         * here keeps them consistent with each other.
         */
        public String fans_count;
        public String follow_count;
        public String goods_count;
        public String home_img;
        public String image_count;
        public String intro;
        /**
         * is_follow is a string flag whose accepted values are not checked here, so callers must
         * compare it as text.
         */
        public String is_follow;
        public String share_url;
        /**
         * tags is stored by reference, so the getter returns the same list that was set, and
         * changes made through it reach the bean.
         */
        public List<String> tags;
        /**
         * today_income also appears in AgentHomeBean and AgentInfoBean; each class holds its own
         * separate copy.
         */
        public String today_income;
        public String uid;
        public String username;

        public String getAvatar() {
            return avatar;
        }

        public String getBalance() {
            return balance;
        }

        public String getFans_count() {
            return fans_count;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getHome_img() {
            return home_img;
        }

        public String getImage_count() {
            return image_count;
        }

        public String getIntro() {
            return intro;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getShare_url() {
            return share_url;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getToday_income() {
            return today_income;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public void setFollow_count(String follow_count) {
            this.follow_count = follow_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public void setHome_img(String home_img) {
            this.home_img = home_img;
        }

        public void setImage_count(String image_count) {
            this.image_count = image_count;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setToday_income(String today_income) {
            this.today_income = today_income;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
