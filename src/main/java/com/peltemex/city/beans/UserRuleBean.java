/*
 * A bean holding one HTML string in its html field, returned unchanged by getHtml.
 */
package com.peltemex.city.beans;

public class UserRuleBean {
    public String html;

    public String getHtml() {
        return html;
    }
}
