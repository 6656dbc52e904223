package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to laojie.memorypage.get (StringHttp), as the screens read it.
 */
public class PagesDetailsBean implements Serializable {
}
