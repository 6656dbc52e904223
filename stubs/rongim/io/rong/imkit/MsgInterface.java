/*
 * Stand-in for the app's own addition to the RongCloud IM kit, MsgInterface (the kit is not
 * served): what the conversation's host screen does when an item of the input's extension board is
 * chosen (index 1 onwards; 8 records a video).
 */
package io.rong.imkit;

public interface MsgInterface {
    void userCardJumper(int index);
}
