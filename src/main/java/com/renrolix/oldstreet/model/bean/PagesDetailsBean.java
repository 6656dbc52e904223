package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to laojie.memorypage.get.
 */
public class PagesDetailsBean implements Serializable {
}
