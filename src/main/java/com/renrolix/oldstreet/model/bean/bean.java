/*
 * Declares an empty public class with no fields or methods.
 */
package com.renrolix.oldstreet.model.bean;

public class bean {
}
