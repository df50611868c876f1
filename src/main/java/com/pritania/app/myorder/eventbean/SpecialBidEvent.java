/*
 * Holds a string, an item position and a flag, which the constructor requires.
 */
package com.pritania.app.myorder.eventbean;

public class SpecialBidEvent {
    public String sp;
    //item 的位置
    public int position;
    public int flag;
    public SpecialBidEvent(int f){
        this.flag =f;
    }
}
