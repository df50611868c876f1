package com.pritania.app.mainchat.model;

import java.io.Serializable;

/**
 * Serializable type with no fields or methods, so it holds no data.
 */
public class TagListBean implements Serializable {


}
