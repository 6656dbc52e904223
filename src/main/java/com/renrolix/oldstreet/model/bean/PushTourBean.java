/*
 * Groups a tour title, its file list, a private flag and a password in one serializable holder.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PushTourBean implements Serializable{
    public String tourTitle;
    public ArrayList<FileBean> beanList ;
    public boolean isPrivate;
    public String pwd;
}
