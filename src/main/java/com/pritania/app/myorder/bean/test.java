/*
 * Empty class with no fields or methods.
 */
package com.pritania.app.myorder.bean;

public class test {
}
