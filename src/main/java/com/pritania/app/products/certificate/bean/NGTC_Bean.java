/*
 * Wraps an NGTC certificate response: a result flag, a PDF-availability flag, and a DataEntity
 * whose certData list holds entries with a status, a value, an English name and a Chinese name.
 * getKeyList and getValueList each walk certData once and cache the Chinese names and the values
 * in the same order, so position i of one pairs with position i of the other. getImgUrl scans the
 * same list by status. All three dereference data.certData, so data and certData must be set
 * before any of them is called.
 */
package com.pritania.app.products.certificate.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NGTC_Bean implements Serializable {

    public DataEntity data;
    public boolean result;
    public boolean is_pdf_available;
    /**
     * Both lists are package-private and stay empty until their getter first runs.
     */
    List<String> keyList = new ArrayList<>();
    List<String> valueList = new ArrayList<>();

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setIs_pdf_available(boolean is_pdf_available) {
        this.is_pdf_available = is_pdf_available;
    }

    public DataEntity getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public boolean isIs_pdf_available() {
        return is_pdf_available;
    }

    public List<String> getKeyList() {
        if (keyList.size() == 0) {
            // If certData is empty the list stays empty, and each later call walks the empty list
            // again.
            for (int i = 0; i < data.certData.size(); i++) {
                keyList.add(data.certData.get(i).getCHName());
            }
        }
        return keyList;
    }

    public List<String> getValueList() {
        if (valueList.size() == 0) {
            for (int i = 0; i < data.certData.size(); i++) {
                valueList.add(data.certData.get(i).getValue());
            }
        }
        return valueList;
    }

    // Value of the last entry whose status is "1"
    public String getImgUrl() {
        // Returns null when no entry has status "1". Example: statuses "0", "1", "1" give the
        // third entry's value.
        String img_url=null;
        for (int i = 0; i < data.certData.size(); i++) {
            // The call is made on the status itself, so every entry needs a non-null status.
            if (data.certData.get(i).getStatus().equals("1")) {
                img_url= data.certData.get(i).getValue();
            }
        }
        return img_url;
    }

    /**
     * Holds the response body. certData is the only part the outer getters read.
     */
    public static class DataEntity implements Serializable {

        public int isExist;
        public List<CertDataEntity> certData;

        public void setIsExist(int isExist) {
            this.isExist = isExist;
        }

        public void setCertData(List<CertDataEntity> certData) {
            this.certData = certData;
        }

        public int getIsExist() {
            return isExist;
        }

        public List<CertDataEntity> getCertData() {
            return certData;
        }

        public static class CertDataEntity implements Serializable {

            public String status;
            public String value;
            public String ENName;
            public String CHName;

            public void setStatus(String status) {
                this.status = status;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setENName(String ENName) {
                this.ENName = ENName;
            }

            public void setCHName(String CHName) {
                this.CHName = CHName;
            }

            public String getStatus() {
                return status;
            }

            public String getValue() {
                return value;
            }

            public String getENName() {
                return ENName;
            }

            public String getCHName() {
                return CHName;
            }
        }
    }
}
