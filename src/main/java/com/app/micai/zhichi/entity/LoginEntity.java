/*
 * Plain data holder for a login response: a code, message and success envelope wrapping a DataDTO
 * that describes one user account and its device and app details. Each getter returns its field
 * and each setter overwrites it, with no checks; unset fields keep Java defaults of 0, false or
 * null.
 */
package com.app.micai.zhichi.entity;

public class LoginEntity {

    private int code;
    /**
     * Null until setData is called; callers should check it before reading user fields.
     */
    private DataDTO data;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Stored separately from code, and nothing here keeps the two consistent.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Account record; its field names mix snake_case and camelCase, and each accessor name follows
     * its field's spelling exactly.
     */
    public static class DataDTO {

        private String app_channel;
        private String app_version;
        private String avatar;
        /**
         * device_uuid, os_version, app_version and app_channel are free text stored without format
         * checks.
         */
        private String device_uuid;
        /**
         * isRegister and isSign are ints, not booleans, so callers test them against numbers; any
         * int value is accepted.
         */
        private int isRegister;
        private int isSign;
        /**
         * last_activity_time and regdate are longs, so values beyond the int range are kept
         * without overflow.
         */
        private long last_activity_time;
        private String mobile;
        private String os_version;
        /**
         * Held as a plain String and returned as is by getPassword.
         */
        private String password;
        /**
         * platform, posts, status and the two registerGold counts are raw ints with no range
         * checks; unset they read as 0.
         */
        private int platform;
        private int posts;
        private long regdate;
        private int registerGold;
        private int registerGoldVideo;
        private int status;
        /**
         * user_id is a String, so IDs must be compared with equals, not ==.
         */
        private String user_id;
        private String username;
        /**
         * vip is a String rather than a flag; a null value means it was never set.
         */
        private String vip;

        public String getApp_channel() {
            return app_channel;
        }

        public String getApp_version() {
            return app_version;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDevice_uuid() {
            return device_uuid;
        }

        public int getIsRegister() {
            return isRegister;
        }

        public int getIsSign() {
            return isSign;
        }

        public long getLast_activity_time() {
            return last_activity_time;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOs_version() {
            return os_version;
        }

        public String getPassword() {
            return password;
        }

        public int getPlatform() {
            return platform;
        }

        public int getPosts() {
            return posts;
        }

        public long getRegdate() {
            return regdate;
        }

        public int getRegisterGold() {
            return registerGold;
        }

        public int getRegisterGoldVideo() {
            return registerGoldVideo;
        }

        public int getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getVip() {
            return vip;
        }

        public void setApp_channel(String app_channel) {
            this.app_channel = app_channel;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDevice_uuid(String device_uuid) {
            this.device_uuid = device_uuid;
        }

        public void setIsRegister(int isRegister) {
            this.isRegister = isRegister;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public void setLast_activity_time(long last_activity_time) {
            this.last_activity_time = last_activity_time;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setPosts(int posts) {
            this.posts = posts;
        }

        public void setRegdate(long regdate) {
            this.regdate = regdate;
        }

        public void setRegisterGold(int registerGold) {
            this.registerGold = registerGold;
        }

        public void setRegisterGoldVideo(int registerGoldVideo) {
            this.registerGoldVideo = registerGoldVideo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }
}
