/*
 * Declares fetching a page by number and token, categories, and checking items.
 */
package com.pritania.app.myorder.special.pages;

import java.util.List;

public interface IUnauditedSpecial {
     void getData(int page,String Token);
    void getcategory();
     void  CheckGoods(List<Object> items,String Token);

}
