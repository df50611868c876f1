package com.pritania.app.models.event;

/**
 * 编辑商品成功
 *
 */
public class BXTpzqEditProductSuccessEvent
{
}
