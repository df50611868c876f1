/*
 * Declares an empty model type with no fields, methods or behaviour.
 */
package com.pritania.app.models;

public class RegisterBean {
}
