/*
 * Carries one html string, returned unchanged by its single getter.
 */
package com.peltemex.city.beans;

public class GoodRuleBean {
    public String html;

    public String getHtml() {
        return html;
    }
}
