/*
 * Plain data holder for a version-check response: an envelope of code, message and success flag,
 * plus a nested DataDTO carrying the update details. It has no logic; every accessor reads or
 * writes one field directly, with no validation or conversion.
 */
package com.app.micai.zhichi.entity;

public class CheckVersionEntity {

   private int code;
   /**
    * Stays null until setData is called, so callers must check it before reading update fields.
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
    * Update details; numeric fields default to 0 and strings to null when never set.
    */
   public static class DataDTO {

      private int change_package;
      private String update_desc;
      private String update_name;
      /**
       * Kept as a raw int with no range check; any int set here is returned unchanged.
       */
      private int update_type;
      private String update_url;
      /**
       * Held as text, so any version comparison has to parse it outside this class.
       */
      private String update_version;

      public int getChange_package() {
         return change_package;
      }

      public String getUpdate_desc() {
         return update_desc;
      }

      public String getUpdate_name() {
         return update_name;
      }

      public int getUpdate_type() {
         return update_type;
      }

      public String getUpdate_url() {
         return update_url;
      }

      public String getUpdate_version() {
         return update_version;
      }

      public void setChange_package(int change_package) {
         this.change_package = change_package;
      }

      public void setUpdate_desc(String update_desc) {
         this.update_desc = update_desc;
      }

      public void setUpdate_name(String update_name) {
         this.update_name = update_name;
      }

      public void setUpdate_type(int update_type) {
         this.update_type = update_type;
      }

      public void setUpdate_url(String update_url) {
         this.update_url = update_url;
      }

      public void setUpdate_version(String update_version) {
         this.update_version = update_version;
      }
   }
}
