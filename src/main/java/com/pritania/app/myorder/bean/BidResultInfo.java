/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.pritania.app.myorder.bean;

public class BidResultInfo
{
}
