/*
 * Generic serializable reply wrapper that carries a single payload of type T in row, next to a
 * result and a message.
 */
package com.pritania.app.myorder.bean;

import java.io.Serializable;

public class SingleSpecialResponse<T> implements Serializable
{
	private static final long serialVersionUID = 5213230387175987834L;

	public String result;

	public String msg;

	public T row;

	@Override
	public String toString()
	{
		// Prints row under the label data, in the same layout as Response.
		return "Response{" + "\n\tcode=" + result + "\n\tmsg='" + msg + '\'' + "\n\tdata=" + row + "\n}";
	}
}
