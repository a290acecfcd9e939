package com.app.micai.zhichi.entity;

/**
 * Response wrapper for sending an SMS code; it carries no data. Unset fields stay 0, null or false.
 */
public class VerificationCodeEntity {

   private int code;
   private String message;
   private boolean success;

   /**
    * LoginModel compares this with 200. success is not read there.
    */
   public int getCode() {
      return code;
   }

   public String getMessage() {
      return message;
   }

   public boolean isSuccess() {
      return success;
   }
}
