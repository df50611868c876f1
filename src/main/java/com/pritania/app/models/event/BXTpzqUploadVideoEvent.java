/*
 * Event carrying a single video file path as a plain string.
 */
package com.pritania.app.models.event;

public class BXTpzqUploadVideoEvent
{
	public String videoPath;
}
