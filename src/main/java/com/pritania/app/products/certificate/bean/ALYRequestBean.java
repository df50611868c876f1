/*
 * Carries four string settings, method, bucket_name, prefix and end_point, as public fields with
 * plain getters and setters, so callers can use either form. Nothing is checked or defaulted, and
 * fields that are never set stay null.
 */
package com.pritania.app.products.certificate.bean;

public class ALYRequestBean {
    public String method;
    public String bucket_name;
    public String prefix;
    public String end_point;
   public void setEnd_point(String end_point) {
      this.end_point = end_point;
   }
   public void setPrefix(String prefix) {
      this.prefix = prefix;
   }
   public void setBucket_name(String bucket_name) {
      this.bucket_name = bucket_name;
   }
   public void setMethod(String method) {
      this.method = method;
   }
   public String getEnd_point() {
      return end_point;
   }

   public String getPrefix() {
      return prefix;
   }

   public String getBucket_name() {
      return bucket_name;
   }

   public String getMethod() {
      return method;
   }
}
