/*
 * Field-less class whose instances carry no data beyond their type.
 */
package com.pritania.app.models.event;

public class BXTjqgEvent
{
}
