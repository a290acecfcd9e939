/*
 * Plain data holder for a configuration response: the same code, message and success envelope as
 * the other entities, with a DataDTO of settings. Accessors only copy values in and out; nothing
 * is parsed, checked or defaulted beyond Java's field defaults.
 */
package com.app.micai.zhichi.entity;

public class ConfigEntity {

   private int code;
   /**
    * Null until setData runs, so reading any setting needs a null check first.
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
    * All nine settings are Strings, so any numeric or on/off reading must be parsed by the caller,
    * and an unset value is null, not 0 or false.
    */
   public static class DataDTO {

      /**
       * The four *_url fields are stored exactly as given, with no URL validation.
       */
      private String about_us_url;
      private String agreement_url;
      /**
       * Kept as text; the setter accepts any string, including null.
       */
      private String is_show_tan;
      private String private_agreement_url;
      private String register_gold;
      private String user_agreement_url;
      /**
       * Kept as text, so using it as a number requires parsing and handling a
       * NumberFormatException.
       */
      private String video_reward_time;
      private String wallet_show;
      private String wallet_text;

      public String getAbout_us_url() {
         return about_us_url;
      }

      public String getAgreement_url() {
         return agreement_url;
      }

      public String getIs_show_tan() {
         return is_show_tan;
      }

      public String getPrivate_agreement_url() {
         return private_agreement_url;
      }

      public String getRegister_gold() {
         return register_gold;
      }

      public String getUser_agreement_url() {
         return user_agreement_url;
      }

      public String getVideo_reward_time() {
         return video_reward_time;
      }

      public String getWallet_show() {
         return wallet_show;
      }

      public String getWallet_text() {
         return wallet_text;
      }

      public void setAbout_us_url(String about_us_url) {
         this.about_us_url = about_us_url;
      }

      public void setAgreement_url(String agreement_url) {
         this.agreement_url = agreement_url;
      }

      public void setIs_show_tan(String is_show_tan) {
         this.is_show_tan = is_show_tan;
      }

      public void setPrivate_agreement_url(String private_agreement_url) {
         this.private_agreement_url = private_agreement_url;
      }

      public void setRegister_gold(String register_gold) {
         this.register_gold = register_gold;
      }

      public void setUser_agreement_url(String user_agreement_url) {
         this.user_agreement_url = user_agreement_url;
      }

      public void setVideo_reward_time(String video_reward_time) {
         this.video_reward_time = video_reward_time;
      }

      public void setWallet_show(String wallet_show) {
         this.wallet_show = wallet_show;
      }

      public void setWallet_text(String wallet_text) {
         this.wallet_text = wallet_text;
      }
   }
}
