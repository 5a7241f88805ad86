/*
 * Callback for a click on content, given that content's recommend type.
 */
package com.bridazo.test.content;

public interface OnContentClickListener {
    void onContentClick(String recommendType);
}
