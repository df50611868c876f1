/*
 * Serializable wrapper of a result string, a message and a list of Supplier entries.
 */
package com.pritania.app.myorder.bean;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable
{

    public String result;
    public String msg;
    public List<Supplier> data;
}
