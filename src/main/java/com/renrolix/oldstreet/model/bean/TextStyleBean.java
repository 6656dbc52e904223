/*
 * Carries one block of text and its styling, each property a String with a getter and no setter,
 * so sizes, alignment and colours arrive unparsed and a caller converting fontsize must handle
 * null or non-numeric text.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

public class TextStyleBean implements Serializable {
    private String color;
    private String em;
    private String fontfamily;
    private String fontsize;
    private String strong;
    private String textalign;
    private String textcontent;

    public String getColor() {
        return color;
    }

    public String getEm() {
        return em;
    }

    public String getFontfamily() {
        return fontfamily;
    }

    public String getFontsize() {
        return fontsize;
    }

    public String getStrong() {
        return strong;
    }

    public String getTextalign() {
        return textalign;
    }

    public String getTextcontent() {
        return textcontent;
    }
}
