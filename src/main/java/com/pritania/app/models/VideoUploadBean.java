/*
 * Serializable reply to a video upload: code, msg, result and count, plus one row with uid, _id
 * and a list of videos, each with a filename, url, attrkey and fileattr.
 */
package com.pritania.app.models;

import java.io.Serializable;
import java.util.List;

public class VideoUploadBean implements Serializable
{
	public int code;
	public String msg;
	public boolean result;
	public int count;
	public RowEntity row;
	
	public static class RowEntity implements Serializable
	{
		public String uid;
		public String _id;
		public List<VideosEntity> videos;
	}
	
	public static class VideosEntity implements Serializable
	{
		public String fileattr;
		public String attrkey;
		public String filename;
		public String url;
	}
}
