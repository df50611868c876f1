/*
 * Generic serializable reply wrapper with a result code, a message, an amount, and a payload of
 * type T in data or rows.
 */
package com.pritania.app.myorder.bean;

import java.io.Serializable;

public class Response<T> implements Serializable
{
	private static final long serialVersionUID = 5213230387175987834L;

	public String result;

	public double amount;

	public String msg;
	
	public T data;

	public T rows;
	
	@Override
	public String toString()
	{
		// The result is printed under the label code, and amount and rows are left out of the
		// text.
		return "Response{" + "\n\tcode=" + result + "\n\tmsg='" + msg + '\'' + "\n\tdata=" + data + "\n}";
	}
}
