/*
 * Holds a reply's message, its success flag and a flag for PDF availability as public serializable
 * fields.
 */
package com.pritania.app.models;

import java.io.Serializable;

public class CertResultBean implements Serializable {

    public String msg;
    public boolean result;
    public boolean is_pdf_available;

}
