/*
 * Event holding an untyped data payload and an int type tag.
 */
package com.pritania.app.models.event;

public class BXTjqgUploadPhotoEvent
{
	public Object data;
	public int type;
}
