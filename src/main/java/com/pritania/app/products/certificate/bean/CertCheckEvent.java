/*
 * Event object that bundles a Context, a certificate number and a file path into one message for
 * the event bus. The constructor sets all three, and setters can replace any of them later.
 */
package com.pritania.app.products.certificate.bean;

import android.content.Context;

/**
 * eventbus用于传送信息的类
 */

public class CertCheckEvent {
   private Context context;//  上下文
   private String certNumber;//证书号
   private String filePath;//文件路径

   /**
    * Arguments go in the order context, number, path; none of them is checked, so nulls pass
    * straight through.
    */
   public CertCheckEvent(Context context, String certNumber, String filePath) {
      this.certNumber = certNumber;
      this.filePath = filePath;
      this.context = context;
   }

   public Context getContext() {
      return context;
   }

   public void setContext(Context context) {
      this.context = context;
   }

   public String getCertNumber() {
      return certNumber;
   }

   public void setCertNumber(String certNumber) {
      this.certNumber = certNumber;
   }

   public String getFilePath() {
      return filePath;
   }

   public void setFilePath(String filePath) {
      this.filePath = filePath;
   }
}
