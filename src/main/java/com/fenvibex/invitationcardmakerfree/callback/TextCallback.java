/*
 * Callback for passing a chosen font or text color back.
 */
package com.fenvibex.invitationcardmakerfree.callback;

public interface TextCallback {
    void setFont(String font);
    void setColor(String color);
}
