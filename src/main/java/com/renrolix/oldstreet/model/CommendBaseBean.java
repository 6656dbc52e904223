/*
 * Supplies an int types field that several CommendBean list types inherit.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class CommendBaseBean implements Serializable {
    public int types;
}
