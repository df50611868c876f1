/*
 * Serializable record of one delivery address, with every field, including the default flag, held
 * as a string.
 */
package com.pritania.app.myorder.bean;

import java.io.Serializable;

public class Address implements Serializable
{
	public String AddresId;
	
	public String is_default;
	
	public String Addressee;
	
	public String FullAddress;
	
	public String ZipCode;
	
	public String Telephone;
}
