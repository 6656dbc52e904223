package com.renrolix.oldstreet.model.bean;

/**
 * Ids are kept as strings. The sample leaves town and town_id empty, so expect empty values there.
 */
public class AddressInfo  {
  /**
   * id : 5
   * city : 北京市
   * area : 东城区
   * create_time : 2017-03-02
   * is_default : false
   * area_id : 80999
   * province : 北京市
   * city_id : 80500
   * town :
   * town_id :
   * province_id : 80001
   */

  public int id;
  public String name;
  public String mobile;
  public String city;
  public String detail;
  public String area;
  public String create_time;
  public boolean is_default;
  public String area_id;
  public String province;
  public String city_id;
  public String town;
  public String town_id;
  public String province_id;


}
