/*
 * Declares an empty utility class with no fields or methods.
 */
package com.pritania.app.myorder.utils;

public class QRCodeUtil {

}
