/*
 * Serializable record of one bank card with every field held as text, including AccountNoLength
 * and AccountNoTail.
 */
package com.pritania.app.myorder.bean;

import java.io.Serializable;

public class MyBankcard implements Serializable
{
	public String AccountProp;
	
	public String Province;
	
	public String AccountNo;
	
	public String BankCode;
	
	public String AccountNoLength;
	
	public String AccountName;

	public String AccountNoTail;
	
	public String CardType;
	
	public String ID;
}
