/*
 * Generic serializable reply wrapper for a list-style result: a result, a message, a count, and
 * the payload of type T in rows.
 */
package com.pritania.app.myorder.bean;

import java.io.Serializable;

public class SpecialResponse<T> implements Serializable
{
	private static final long serialVersionUID = 5213230387175987834L;

	public String result;

	public int count;

	public String msg;

	public T rows;

	@Override
	public String toString()
	{
		// Prints rows under the label data and leaves count out.
		return "Response{" + "\n\tcode=" + result + "\n\tmsg='" + msg + '\'' + "\n\tdata=" + rows + "\n}";
	}
}
